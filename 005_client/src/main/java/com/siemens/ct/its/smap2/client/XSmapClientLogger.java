/*
 * A logger facade that writes through Log4j when that library can be loaded and falls back to
 * standard output otherwise. Log4j is reached only by reflection, so the client runs without it on
 * the classpath. One facade instance and one underlying logger are held in statics, and the first
 * initialisation wins, so logger names passed later are ignored. Debug messages print only while
 * the public isDebug flag is true, which the named factory method turns on; error and warn always
 * print.
 */
package com.siemens.ct.its.smap2.client;

public class XSmapClientLogger {
    private static XSmapClientLogger instance = null;
    /**
     * Holds the Log4j Logger as a plain Object; it stays null when the class is missing or the
     * lookup fails, which sends every message to System.out.
     */
    private static Object clientLogger = null;
    
    public static boolean isDebug =false;
    
    /**
     * Added to Log4j messages and to the fallback after a reflective failure, but not when no
     * logger was found.
     */
    private static final String _LOG_PRE = "EXAMPLECO-SMAP CLIENT LOG:";
    
    public static XSmapClientLogger getXSmapLogger() {
        if (instance == null) {
            initClientLogger();
            instance = new XSmapClientLogger();
        }
        return instance;
    }
    
    public static XSmapClientLogger getXSmapLogger(String loggerName) {
        // Sets the flag even when an instance already exists, so one call enables debug output for
        // every holder of the shared instance.
        isDebug = true;
        if (instance == null) {
            initClientLogger(loggerName);
            instance = new XSmapClientLogger();
        }
        return instance;
    }
   
    private XSmapClientLogger() { }
    
    public static void initClientLogger() {
        initClientLogger(null);
    }
    
    /**
     * 使用 Log4j CLASS NAME 初始化 LOGGER（XML 模式）
     * @param loggerName
     */
    public static void initClientLogger(String loggerName) {
        if (clientLogger == null) {
            try {
                // Class.forName throws when Log4j is absent; the catch prints the message and
                // leaves clientLogger null.
                Class loggerClass = Class.forName("org.apache.log4j.Logger");
                if (loggerName != null) {
                    // With a name, the String variant of getLogger is used; otherwise the Class
                    // variant is used with XSmap2Client. The Class passed as the invoke target is
                    // ignored because getLogger is static.
                    clientLogger = loggerClass.getMethod("getLogger", 
                            new Class[]{String.class}).invoke(loggerClass, new Object[]{loggerName});
                }
                else {
                   clientLogger = loggerClass.getMethod("getLogger",
                            new Class[]{Class.class}).invoke(loggerClass, 
                                    new Object[]{XSmap2Client.class});      
                }
            }
            catch (Exception ex) {
                System.out.println(ex.getMessage());
            }
        }
    }//public static void initClientLogger(String loggerName) {   

    public void debug(String msg) {
        if (isDebug == true) {
        // Without a Log4j logger, the message is printed without the prefix.
        if (clientLogger == null) {
            System.out.println(msg);
        }
        else {
            try {
                // debug(Object) is looked up on the logger's runtime class on every call; any
                // reflection failure falls back to prefixed standard output.
                clientLogger.getClass().getMethod("debug", new Class[]{Object.class})
                    .invoke(clientLogger, new Object[]{_LOG_PRE + msg});
            }
            catch (Exception ex) {
                System.out.println(_LOG_PRE + msg);
            }
        }
        }  //if (isDebug == true)
    }//public void debug(String msg) {
    
    public void error(String msg) {
        if (clientLogger == null) {
            System.out.println(msg);
        }
        else {
            try {
                clientLogger.getClass().getMethod("error", new Class[]{Object.class})
                    .invoke(clientLogger, new Object[]{_LOG_PRE + msg});
            }
            catch (Exception ex) {
                System.out.println(_LOG_PRE + msg);
            }
        }
    }//public void error(String msg){...}
     
    public void warn(String msg) {
        if (clientLogger == null) {
            System.out.println(msg);
        }
        else {
            try {
                clientLogger.getClass().getMethod("warn", new Class[]{Object.class})
                    .invoke(clientLogger, new Object[]{_LOG_PRE + msg});
            }
            catch (Exception ex) {
                System.out.println(_LOG_PRE + msg);
            }
        }
    }//public void warn(String msg){...}
    
   
    public long logInputParameter(String methodName, String[] paramNames, String[] paramValues) {
        // paramValues must be at least as long as paramNames. E.g. ("login", {"user"}, {"u1"})
        // logs "login inputs [n=1],user[u1]".
        String message = methodName + " inputs [n=" + paramNames.length +"]";
        for (int i=0; i<paramNames.length; i++) {
            message += "," + paramNames[i] +"[" + paramValues[i] + "]";
        }
        debug(message);
        // Returns the current time so the caller can pass it to logCostTime as the start.
        return System.currentTimeMillis();
    }//logInputParameter(){...}
    
 
    public void logCostTime(String methodName, long startTime, int retValue) {
        logCostTime(methodName, startTime, String.valueOf(retValue));
    }//logCostTime(){...}
    
    public void logCostTime(String methodName, long startTime, Object retValue) {
        // E.g. a start of 1000 and a current time of 1250 logs "call method[m] costs
        // 250ms.[ret=r]".
        long costTime = System.currentTimeMillis() - startTime;
        debug("call method[" + methodName + "] costs " + costTime + "ms" + ".[ret=" + retValue +"]");
    }

}//public class XSmapClientLogger{...}
