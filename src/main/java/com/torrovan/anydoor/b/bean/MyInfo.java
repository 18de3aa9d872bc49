/*
 * A User extended with lists of Career and Education entries.
 */
package com.torrovan.anydoor.b.bean;

import java.util.List;

public class MyInfo extends User {

    public List<Career> career;

    public List<Education>  education;

}
