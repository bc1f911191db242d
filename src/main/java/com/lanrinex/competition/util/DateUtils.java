/*
 * Converts between epoch timestamps and display strings. Some methods take seconds and multiply by
 * 1000, while getUserStr, getYearDay and format take milliseconds or a Date. The static formatters
 * are shared by the getters. The time-unit constants are counted in seconds and drive the relative
 * "expires in" and "today/yesterday" texts.
 */
package com.lanrinex.competition.util;

import android.text.TextUtils;
import android.text.format.DateFormat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 日期的工具类
 */
public class DateUtils {
    /**
     * 秒
     */
    private final static int SECOND = 1;
    /**
     * 分
     */
    private final static int MINUTE = 60;
    /**
     * 小时
     */
    private final static int HOUR = 60 * 60;
    /**
     * 天
     */
    private final static int DAY = 60 * 60 * 24;
    /**
     * M
     */
    private final static int MONTH = 60 * 60 * 24 * 30;
    /**
     * Y
     */
    private final static int YEAR = 60 * 60 * 24 * 365;
    /**
     * These formatter instances are created once and reused by every call to the matching getter;
     * they use the default time zone and locale.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private static SimpleDateFormat dateMdhhssFormat = new SimpleDateFormat("MM-dd HH:mm");
    private static SimpleDateFormat dateMmssFormat = new SimpleDateFormat("mm:ss");
    private static SimpleDateFormat dateHhmmFormat = new SimpleDateFormat("HH:mm");
    private static SimpleDateFormat dateMmddFormat = new SimpleDateFormat("M.d");
    private static SimpleDateFormat dateHHmmssFormat = new SimpleDateFormat("HH:mm:ss");
    private static SimpleDateFormat dateLoanFormat = new SimpleDateFormat("yyyy/MM/dd");
    public static final String SDF_YYYYMMDD = "yyyy-MM-dd";
    public static final String SDF_YYYYMMDD_LOAN = "yyyy/MM/dd";
    public static final String SDF_MMDD = "M.d";
    public static final String SDF_HHMMSS = "HH:mm:ss";
    public static final String SDF_HHMMSSFF = "HH:mm:ss:SSS";
    public static final String SDF_HHMM = "HH:mm";
    public static final String SDF_MMSS = "mm:ss";
    public static final String SDF_MDHHSS = "MM-dd HH:mm";
    public static final String SDF_YMDHHMMSS = "yyyy-MM-dd HH:mm:ss";

    /**
     * 格式化时间
     *
     * @param formatStr 格式化字符串
     * @param date      时间
     * @return
     */
    public static String format(String formatStr, final Date date) {
        // Goes through Android's DateFormat.format, which returns a CharSequence, so the result is
        // turned into a String.
        return String.valueOf(DateFormat.format(formatStr, date));
    }

    /**
     * 获取借贷实际时间
     *
     * @param times 天
     * @return
     */
    public static String getLoanEndtime(long times) {

        // The days are converted to milliseconds and added to now; for 30 days that adds
        // 2,592,000,000 ms before formatting as yyyy/MM/dd.
        long currentTime = System.currentTimeMillis();
        currentTime+=1000L * 60 * 60 * 24 * times;
        Date d1 = new Date(currentTime);
        String endTime = dateLoanFormat.format(d1);
        return endTime + "前";
    }

    /**
     * 获取谈谈借贷
     *
     * @param time
     * @return
     */
    public static String getLoantime(long time) {
        // time is in seconds and is scaled to milliseconds for Date.
        Date d1 = new Date(time * 1000);
        return dateLoanFormat.format(d1);
    }


    /**
     * 获取过期时间
     *
     * @param time
     * @return
     */
    public static int getExpireTime(long time) {
        // The result is the absolute whole-day gap, truncated, whether the moment lies in the past
        // or the future. For example, 36 hours either way gives 1.
        long currentTime = System.currentTimeMillis();
        long tempT = time * 1000;
        if (currentTime > tempT) {
            return (int) ((currentTime - tempT) / 1000 / 60 / 60 / 24);
        } else {
            return (int) ((tempT - currentTime) / 1000 / 60 / 60 / 24);
        }
    }

    /**
     * 根据截至时间获取已到期时间
     *
     * @param time 结束时间
     * @return
     */
    public static String getEndingTime(long time) {
        long currentTime = System.currentTimeMillis();
        long tempT=time*1000;

        long lastTime = tempT - currentTime;
        long seconds = lastTime / 1000L;

        String resultStr;

        // A zero timestamp is tested first, so it reads as permanent rather than expired. Each
        // unit needs strictly more seconds than one unit: exactly 86400 s left is not > DAY, so it
        // gives 86400/3600 = 24 小时后过期, while 90000 s gives 1 天后过期. MONTH counts as 30 days and
        // YEAR as 365.
        if (time == 0) {
            resultStr = "永久";
        } else if (lastTime <= 0) {
            resultStr = "已过期";
        } else if (seconds > YEAR) {
            resultStr = (seconds / YEAR) + "年后过期";
        } else if (seconds > MONTH) {
            resultStr = (seconds / MONTH) + "个月后过期";
        } else if (seconds > DAY) {
            resultStr = (seconds / DAY) + "天后过期";
        } else if (seconds > HOUR) {
            resultStr = (seconds / HOUR) + "小时后过期";
        } else {
            resultStr = "即将到期";
        }
        return resultStr;
    }

    /**
     * 根据区间时间戳获取期间时间
     *
     * @param startTime
     * @param endTime
     * @return
     */
    public static String getRangeTime(long startTime, long endTime) {
        String resultStr;
        // An end of zero means no limit, so the start is then ignored; otherwise both seconds
        // values are scaled to milliseconds and shown as yyyy-MM-dd.
        if (endTime == 0) {
            resultStr = "永久";
        } else {
            String startTimeStr = dateFormat.format(new Date(startTime * 1000));
            String endTimeStr = dateFormat.format(new Date(endTime * 1000));
            resultStr = startTimeStr + " ~ " + endTimeStr;
        }
        return resultStr;
    }

    /**
     * 获取帖子日期
     *
     * @param time
     * @return
     */
    public static String getUserStr(long time) {
        String timeDecri = "";
        Date tDate = new Date(time);
        long nowTime = System.currentTimeMillis();
        // The local zone offset at each instant is added before dividing by the milliseconds in a
        // day, which yields a local day number. Subtracting the two gives whole calendar days, not
        // 24-hour spans.
        long tYear = (time + TimeZone.getDefault().getOffset(time)) / (DAY * 1000L);
        long nYear = (nowTime + TimeZone.getDefault().getOffset(nowTime)) / (DAY * 1000L);

        // Local calendar days are compared, year included. A later day than today returns an
        // empty string. More than two days back gives yyyy-MM-dd.
        if (tYear <= nYear) {
            int ld = (int) (nYear - tYear);
            if (ld <= 2) {
                // ld is 0, 1 or 2 here, so one of the three cases always sets the text.
                switch (ld) {
                    case 0:
                        timeDecri = "今天";
                        break;
                    case 1:
                        timeDecri = "昨天";
                        break;
                    case 2:
                        timeDecri = "前天";
                        break;
                }
            } else {
                timeDecri = getSdfYyyymmdd(tDate);
            }
        }

        return timeDecri;
    }

    /**
     * 根据输入的时间，显示对应的星期：如周二，周三
     *
     * @param date
     * @return
     */
    public static String getWeekZh(Date date) {

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        String week = "";
        int tWeek = calendar.get(Calendar.DAY_OF_WEEK);
        // Calendar numbers days from Sunday = 1 to Saturday = 7, so 2 to 7 map to Monday to
        // Saturday and default catches Sunday.
        switch (tWeek) {
            case 2:
                week = "周一";
                break;
            case 3:
                week = "周二";
                break;
            case 4:
                week = "周三";
                break;
            case 5:
                week = "周四";
                break;
            case 6:
                week = "周五";
                break;
            case 7:
                week = "周六";
                break;
            default:
                week = "周日";
                break;
        }
        return week;
    }


    /**
     * 获取月份
     *
     * @return
     */
    public static int getMonth() {
        Calendar calendar = Calendar.getInstance();
        Date date = new Date();
        calendar.setTime(date);
        // Calendar.MONTH is zero-based, so January returns 0.
        return calendar.get(Calendar.MONTH);
    }
    /**
     * 获取年份
     *
     * @return
     */
    public static int getYear() {
        Calendar calendar = Calendar.getInstance();
        Date date = new Date();
        calendar.setTime(date);
        return calendar.get(Calendar.YEAR);
    }

    /**
     * 获取月中的天
     *
     * @return
     */
    public static int getDay() {
        Calendar calendar = Calendar.getInstance();
        Date date = new Date();
        calendar.setTime(date);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 获取年中天数
     *
     * @param time
     * @return
     */
    public static int getYearDay(long time) {
        Calendar calendar = Calendar.getInstance();
        Date date = new Date(time);
        calendar.setTime(date);
        // time is in milliseconds; January 1 gives 1.
        return calendar.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * 获取分秒
     *
     * @param date
     * @return
     */
    public static String getMmss(Date date) {
        return dateMmssFormat.format(date);
    }

    /**
     * 获取时分
     *
     * @param date
     * @return
     */
    public static String getHhmm(Date date) {
        return dateHhmmFormat.format(date);
    }

    /**
     * 获取年月日
     *
     * @param date
     * @return
     */
    public static String getSdfYyyymmdd(Date date) {
        return dateFormat.format(date);
    }

    /**
     * 获取月日时分
     *
     * @param date
     * @return
     */
    public static String getSdfMdhhss(Date date) {
        return dateMdhhssFormat.format(date);
    }

    /**
     * 获取月日
     *
     * @param date
     * @return
     */
    public static String getSdfMmdd(Date date) {
        return dateMmddFormat.format(date);
    }

    /**
     * 获取时分秒
     *
     * @param date
     * @return
     */
    public static String getSdfHhmmss(Date date) {
        return dateHHmmssFormat.format(date);
    }

    /**
     * 获取时分秒*毫秒
     *
     * @return
     */
    public static String getSdfHhmmssff() {
        // A fresh formatter is built on each call and formats the current moment down to
        // milliseconds.
        SimpleDateFormat formatter = new java.text.SimpleDateFormat("HH:mm:ss:SSS");
        return formatter.format(new Date());
    }

    /*
     * 将时间戳转换为时间
     */
    public static String stampToDate(String str) {
        if (TextUtils.isEmpty(str) || !isNumeric(str)) {
            return "";
        }
        String resultStr = "";
        // Appending three zeros turns seconds into milliseconds as text; "1" becomes "1000" before
        // parsing.
        String tempStr = str + "000";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
        long lt = new Long(tempStr);
        Date date = new Date(lt);
        resultStr = simpleDateFormat.format(date);
        return resultStr;
    }


    /**
     * 判断是否为整数
     *
     * @param str 传入的字符串
     * @return 是整数返回true, 否则返回false
     */
    public static boolean isNumeric(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        // matches() needs the whole string to be digits, so "-5", "1.0" and " 1" fail. The empty
        // string, which the pattern would accept, is rejected by the check above.
        Pattern pattern = Pattern.compile("[0-9]*"); // 匹配的模式
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }


}
