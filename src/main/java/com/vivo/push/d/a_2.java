/*
 * Lazily created singleton that keeps the application context and one instance each of b and f.
 * Each read first refreshes its helper, d through f() or e through g(), recreating it when it is
 * null. Settings come from e as strings under the keys "BL", "DPL" and "CSPT" and are parsed here,
 * with defaults on bad input.
 */
package com.vivo.push.d;

import android.content.Context;
import android.text.TextUtils;

public class a_2 implements e {
    private static volatile a_2 b_3 = null;
    private static final Object a = new Object();
    private Context c;
    private b d;
    private f e;

    private a_2(Context context) {
        this.c = context.getApplicationContext();
        this.d = new b(this.c);
        this.e = new f(this.c);
    }

    /**
     * Double-checked locking on a volatile field creates the instance once; only the first
     * caller's context is used, reduced to the application context.
     */
    public static a_2 a(Context context) {
        if (b_3 == null) {
            synchronized (a) {
                if (b_3 == null) {
                    b_3 = new a_2(context);
                }
            }
        }
        return b_3;
    }

    public boolean a() {
        f();
        com.vivo.push.e.d config = this.d.c(this.c.getPackageName());
        // If there is no config for this package the method returns true; otherwise it returns
        // true only when b() equals "1".
        return config != null ? "1".equals(config.b()) : true;
    }

    private void f() {
        if (this.d == null) {
            this.d = new b(this.c);
        } else {
            this.d.c();
        }
    }

    public void b() {
        this.d.d();
    }

    // "BL" holds a comma-separated list of ids
    @Override
    public boolean a(long id) {
        f prefs = g();
        String value = prefs.c("BL");
        if (!TextUtils.isEmpty(value)) {
            for (String token : value.split(",")) {
                try {
                    // Empty and non-numeric tokens are skipped; for example, "12,,x,7" with id 7
                    // logs a failure on "x" and then returns true.
                    if (!TextUtils.isEmpty(token) && Long.parseLong(token) == id) {
                        return true;
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * Returns "DPL" as an int, or 0 when the value is missing, empty or not a number; for example,
     * "abc" gives 0.
     */
    public int c() {
        f prefs = g();
        try {
            String value = prefs.c("DPL");
            if (!TextUtils.isEmpty(value)) {
                try {
                    return Integer.parseInt(value);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        } catch (NumberFormatException e2) {
            e2.printStackTrace();
        }
        return 0;
    }

    /**
     * Every caller receives a refreshed e: it is rebuilt if null and otherwise has c() run on it
     * first.
     */
    private f g() {
        if (this.e == null) {
            this.e = new f(this.c);
        } else {
            this.e.c();
        }
        return this.e;
    }

    @Override
    public String d() {
        f prefs = g();
        return prefs.c("CSPT");
    }

    /**
     * Refreshes d, then passes its b() result to the static b.a.
     */
    public boolean e() {
        this.d.c();
        return b.a(this.d.b());
    }

    public boolean a(int type) {
        return b.a(type);
    }
}
