/*
 * One education entry: education level, subject, school and graduation year, with a separate
 * formatted year string.
 */
package com.torrovan.anydoor.b.bean;

import com.torrovan.anydoor.app.base.BaseBean;

public class Education extends BaseBean{

    public String id;

    public String education;

    public String subject;

    public String graduate_school;

    public String graduate_year;

    public String graduate_year_format;



}
