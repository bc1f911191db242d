/*
 * Logs a Throwable's details through LogUtils. i() writes one error line per stack frame, then the
 * message; e() works only in debug mode.
 */
package com.lanrinex.competition.util;

import com.lanrinex.competition.app.TYApplication;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintWriter;

public class ErrorOutPrintUtils {

    public static void i(Throwable throwable) {
        // Each frame logs class, file, line number and method, in the order getStackTrace returns
        // them.
        StackTraceElement elements[] = throwable.getStackTrace();
        for (int i = 0; i < elements.length; i++) {
            LogUtils.e(
                    "->>#doVertify()#error:" + elements[i].getClassName() + "  " + elements[i].getFileName() + "  "
                            + elements[i].getLineNumber() + "  " + elements[i].getMethodName());
        }
        LogUtils.i("->>#doVertify()#{error:}" + throwable.getMessage());
    }

    /*********************************************************
     *
     * 描述: 关闭Exception的输出
     *
     **********************************************************/
    public static void e(String msg, Throwable error) {
        // Nothing happens unless the application reports debug mode and an error is given. The
        // buffer is closed in finally, and an IOException from close is printed.
        if (TYApplication.getInstance().isDebug()) {
            if (error != null) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                try {
                    LogUtils.e(msg);
                    error.printStackTrace(new PrintWriter(baos));
                } finally {
                    try {
                        baos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
