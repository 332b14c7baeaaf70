import java.util.Date;

import sanproject.client.com.RJCom;
import sanproject.client.data.RJDataControl;

/** 
 * LDEVGuard log管理类。<br>
 * 
 */
public class RJDGDLogManager extends RJDGDDataManager {
    
    /** class name */
    private static final String CLASSNAME = "RJDGDLogManager";
    
    /** LEVEL　标识(事件trace) */
    public static final int LEVEL_EVENTTRACE = 0;
    /** LEVEL 标识(debug) */
    public static final int LEVEL_DEBUG      = 1;
    /** LEVEL 标识(低) */
    public static final int LEVEL_LOW        = 3;
    /** LEVEL 标识 (中) */
    public static final int LEVEL_NORMAL     = 5;
    /** LEVEL 标识 (高) */
    public static final int LEVEL_HIGH       = 7;
    
    /** 变数 示log的 输出level。初期值level中中 */
    private static int m_iOutputLevel = LEVEL_NORMAL;
    
    /**
     * This lock guards the level check and both outputs, so a level change is not seen halfway
     * through a write.
     */
    private static Object m_objLockObject = new Object();
    
    // *******************************************************************************
    /**
     * 不支持
     */
    public static void main(String[] args) {
        throw new UnsupportedOperationException();
    }
    
    // *******************************************************************************
    /**
     *   Default Constructor<BR>
     *   log管理类的instance不能生成
     */
    protected RJDGDLogManager() {
        // The constructor is protected, so only subclasses can create an instance; everything else
        // is static.
        super();
    }
    
    /**
     * 作为log在buffer里记录对于指定的message。令外同时在全是的Console显示message。
     * @param strTag    log源class name・method name指定 
     * @param strMessage　log message 
     */
    public static void putLog(String strTag, String strMessage){
        
        // These overloads log at the current output level, so they always pass the level check.
        putLog(m_iOutputLevel, strTag, strMessage, true);
    }
    
    /**
     * 作为log在buffer里记录对于指定的message。令外同时在全是的Console显示message。
     * @param strTag				log源class name・method name指定 
     * @param strMessage			log message 
     * @param bOutputConsoleFlag	当功能位有效log message为 output到console
     */
    public static void putLog(String strTag, String strMessage, boolean bOutputConsoleFlag){
        
        putLog(m_iOutputLevel, strTag, strMessage, bOutputConsoleFlag);
    }
    
    /**
     * 作为log在buffer里记录对于指定的message。令外同时在全是的Console显示message。
     * @param iLevel	log出力level
     * @param strTag    log源class name・method name指定 
     * @param strMessage log message
     */
    public static void putLog(int iLevel, String strTag, String strMessage){
        
        putLog(iLevel, strTag, strMessage, true);
    }
    
    /**
     * 作为log在buffer里记录对于指定的message。令外同时在全是的Console显示message。
     * @param iLevel	    log输出level
     * @param strTag 	    log源class name・method name指定
     * @param strMessage    log message 
     * @param bOutputConsoleFlag	当功能位有效log message为 output到console
     */
    public static void putLog(int iLevel, String strTag, String strMessage, boolean bOutputConsoleFlag){
        
        synchronized (m_objLockObject){
            // A message is logged only when iLevel is at least the output level. With the default
            // LEVEL_NORMAL (5), LEVEL_EVENTTRACE, LEVEL_DEBUG and LEVEL_LOW are dropped.
            if (m_iOutputLevel <= iLevel) {
                // 到base log中的log 记录
                String strLayer = "[LDEV Guard (" + iLevel + ")]";
                
                // -----------------
                if(strTag == null) {
                    // A null tag or message becomes an empty string so that the console line does
                    // not print "null".
                    strTag = new String("");
                }
                
                // -----------------
                if(strMessage == null) {
                    strMessage = new String("");
                }
                
                RJDataControl oBaseControl = RJDGDDataManager.getBaseControler();
                // Without a base controller, only the console output happens.
                if (oBaseControl != null) {
                    RJCom.putLog(oBaseControl, strLayer, strTag, strMessage, 0);
                }
                
                // -----------------
                // 标准出力(System.out)にTrace信息的输出
                if (bOutputConsoleFlag) {
                    Date oDate = new Date();
                    
                    // ----------------- Trace信息
                    strLayer = strLayer + "\t" + oDate + " > ";
                    
                    // Trace信息出力
                    System.out.println(strLayer + "-" + strTag + "- " + strMessage);
                }
            }
        }
    }
    
    /**
     * 把log output level设定到新的value上。
     * @param iOutputLevel 新的　log output level
     */
    public static void setOutputLevel(int iOutputLevel){
        
        synchronized (m_objLockObject){
            if(m_iOutputLevel != iOutputLevel){
                
                // This is logged at LEVEL_NORMAL before the level changes, so it appears only if
                // the old level is 5 or lower. The lock is re-entrant, so the nested putLog does
                // not block.
                putLog(LEVEL_NORMAL, CLASSNAME, "Change OutputLevel : [" + m_iOutputLevel + "] -> [" + iOutputLevel + "]");
                
                m_iOutputLevel = iOutputLevel;
            }
        }
    }
    
    /**
     * 返回log output level
     * @return log output level
     */
    public static int getOutputLevel(){
        
        return m_iOutputLevel;
    }
    
}
