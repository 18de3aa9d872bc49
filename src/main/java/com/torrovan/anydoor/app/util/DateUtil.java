/*
 * Date helpers built on per-thread SimpleDateFormat instances, because a SimpleDateFormat keeps
 * mutable parse state and must not be shared across threads. isSameDay parses a yyyy-MM-dd string
 * through getDateFormat, which lazily creates the formatter for the calling thread, and compares
 * the result with the current time.
 */
package com.torrovan.anydoor.app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil
{
    private static final ThreadLocal<SimpleDateFormat> dateTimeFormat = new ThreadLocal<SimpleDateFormat>()
    {
        @Override
        protected SimpleDateFormat initialValue()
        {
            return createDateTimeFormat();
        }
        
        protected SimpleDateFormat createDateTimeFormat()
        {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }
    };
    
    private static final ThreadLocal<SimpleDateFormat> dateFormat = new ThreadLocal<SimpleDateFormat>()
    {
        @Override
        protected SimpleDateFormat initialValue()
        {
            return createDateFormat();
        }


        protected SimpleDateFormat createDateFormat()
        {
            return new SimpleDateFormat("yyyy-MM-dd");
        }
    };

    /**
     * Filled on first use by getDateFormat rather than through initialValue, so get() returns null
     * on each thread until that first call.
     */
    private static ThreadLocal<SimpleDateFormat> chinaDateFormat = new ThreadLocal<SimpleDateFormat>();

    /**
     * Matches only when both the year and the day-of-year agree with now in the default time zone;
     * the parsed date is at midnight, so time of day never matters, and unparseable text throws
     * ParseException.
     */
    public static boolean isSameDay(String date) throws ParseException
    {
        Calendar now = Calendar.getInstance();
        now.setTime(new Date(System.currentTimeMillis()));
        
        Calendar temp = Calendar.getInstance();
        Date d = getDateFormat().parse(date);
        temp.setTime(d);
        return (temp.get(Calendar.YEAR) == now.get(Calendar.YEAR))
            && (((temp.get(Calendar.DAY_OF_YEAR) - now.get(Calendar.DAY_OF_YEAR)) == 0));
    }

    public static SimpleDateFormat getDateFormat() {
        if (null == chinaDateFormat.get()) {
            chinaDateFormat.set(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA));
        }
        return chinaDateFormat.get();
    }
}
