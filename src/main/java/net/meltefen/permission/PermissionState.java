/*
 * Outcome for one permission; NOT_FOUND marks strings outside the platform's permission constants.
 */
package net.meltefen.permission;

/**
 * 权限状态，授予、拒绝或者未找到
 */
enum PermissionState {
    GRANTED, DENIED, NOT_FOUND
}
