/*
 * Keeps the application-wide references in static fields: the base RJDataControl, the
 * RJDGDDataControl built from it, the launching Applet and Frame, and an optional
 * memory-surveillance thread. The public constructor stores a non-null controller.
 * createLDEVGuardDataControl then builds the guard data control from that stored controller, so
 * the constructor must run first. setBaseApplet reads Applet parameters to set the log output
 * level and, when asked, to start memory surveillance. The static queries for edit mode, write
 * permission, code base and parameters each return null or false when the controller or applet is
 * absent.
 */
import java.applet.Applet;
import java.awt.Dimension;
import java.awt.Frame;
import java.net.URL;

import javax.swing.JComponent;
import javax.swing.JFrame;

import sanproject.client.com.RJCom;
import sanproject.client.data.RJDataControl;
import sanproject.client.data.RJDataStartParam;

public class RJDGDDataManager
{
    // クラス　   ： RJDGDDataManager
    // 概　要　   ： LDEVガードデータマネージャクラス
    // 備　考　   ： なし

    // // //                                 // // //
    // // // フィールド定義（クラス変数など） // // //
    // // //                                 // // //
	private final static String CLASSNAME = "RJDGDDataManager";
    /**
     * Every static query treats null here as not configured and returns its default.
     */
    private static RJDataControl      m_clsBaseControler= null; // ベース制御クラスの参照
    /**
     * Stays null until createLDEVGuardDataControl runs with a base controller present; each such
     * call replaces it.
     */
    private static RJDGDDataControl   m_clsDGDControler = null; // LDEVガード制御クラスの参照
    private static Applet             m_aptBaseApplet   = null; // HTML起動Appletオブジェクト
    private static Frame              m_frmBaseFrame    = null; // HTML起動Frameオブジェクト
    /**
     * Created at most once and reused by later initHTMLParameters calls.
     */
    private static RJDGDMemorySurveillance m_clsMemoryChecker = null; // メモリ監視スレッド

    // // //                                 // // //
    // // // メソッド定義（クラス変数など）   // // //
    // // //                                 // // //
    /**
     * @return ベース制御クラスのコントローラ
     */
    public static RJDataControl getBaseControler()
    {
        return m_clsBaseControler;
    }

    /**
     * @return RJDGDControlクラス
     */
    public static RJDGDDataControl getDGDControler()
    {
        return m_clsDGDControler;
    }

    public static void setBaseApplet(Applet apt)
    {
        // Locks on the passed applet, so a null apt throws NullPointerException before anything is
        // stored. Parameters are read after storing because getHTMLParameter reaches the applet
        // through getBaseApplet.
        synchronized(apt)
        {
            m_aptBaseApplet = apt;
            // HTML起動のパラメータ設定
            initHTMLParameters();
        }
    }

    public static Applet getBaseApplet()
    {
        return m_aptBaseApplet;
    }

    public static void setBaseFrame(Frame frm)
    {
        m_frmBaseFrame = frm;
    }

    public static Frame getBaseFrame()
    {
        return m_frmBaseFrame;
    }

    public static URL getCodeBase()
    {
        // Stays null when no base controller is set.
        URL ret = null;

        // DataControllerが設定されているなら、これよりコードベースを引っ張る
        RJDataControl ctrl = getBaseControler();
        if(ctrl != null)
        {
            ret = ctrl.getHostPath();
        }

        return ret;
    }

    public static String getHTMLParameter(String key)
    {
        // Null for a null key or when no applet is set; otherwise whatever Applet.getParameter
        // returns.
        String ret = null;

        if(key != null)
        {
            Applet apt = getBaseApplet();
            if(apt != null)
                ret = apt.getParameter(key);
        }

        return ret;
    }

    public static boolean getEditMode()
    {
        boolean ret = false;

        // ＜コントローラ経由で設定値をとってみる＞
        RJDataControl ctrl = getBaseControler();
        if(ctrl != null)
        {
            ret = RJCom.getEditMode(ctrl);
        }

        return ret;
    }

    public static boolean hasWritePermission()
    {
        // Each missing link, controller or start parameters, yields false rather than an
        // exception.
        boolean ret = false;

        // ＜コントローラが存在すること＞
        RJDataControl ctrl = getBaseControler();
        if(ctrl != null)
        {
            // ＜StartParam情報が存在すること＞
            RJDataStartParam param = ctrl.getStartParamClass();
            if(param != null)
            {
                // ＜タブ[LDEVガード]の書込み権があること＞
                ret = param.getPermissionTABOption(9, 4);
            }
        }

        return ret;
    }

    // // //                                 // // //
    // // // メソッド定義（インスタンス変数など）   // // //
    // // //                                 // // //
    /**
     * コンストラクタ
     */
    protected RJDGDDataManager()
    {
        // Leaves all static state untouched.
        return;
    }

    /**
     * コンストラクタ
     * @param param DataControllerへの参照
     */
    public RJDGDDataManager(RJDataControl param) throws NullPointerException
    {
        // Overwrites the class-wide base controller, so a later instance replaces an earlier one's
        // controller.
        initInstance(param);
    }

    public void createLDEVGuardDataControl() throws RJDGDException
    {
        // Does nothing without a stored controller; otherwise replaces the shared
        // RJDGDDataControl, whose constructor may throw RJDGDException.
        RJDataControl param = getBaseControler();
        if(param != null)
        {
            // データーコントローラのインスタンスを生成
            m_clsDGDControler = new RJDGDDataControl(param);
        }
    }

    /**
     * HTML起動時のAppletパラメータを初期化する。
     */
    protected static void initHTMLParameters()
    {
        // LOGOUTLEVELの設定値取得
        String key = RJDGDDefine.APPPARM_OUTPUTLEVEL;
        // An absent or empty value leaves the output level unchanged.
        String param = getHTMLParameter(key);
        if((param != null) && (!param.equals("")))
        {
            RJDGDLogManager.putLog(RJDGDLogManager.LEVEL_NORMAL, CLASSNAME,
                                   "Found Applet Parameter [" + key + "]"
                                   + " = " + "\"" + param + "\"");

            // -1 doubles as the parse-failure marker, so "abc" and a literal "-1" both fall back
            // to LEVEL_NORMAL, while "3" sets level 3.
            int value = -1;
            try {
            	value = Integer.parseInt(param);
            } catch(NumberFormatException e)
            {
                ;
            }

            if(value == -1)
            {
                value = RJDGDLogManager.LEVEL_NORMAL;
            }
            RJDGDLogManager.setOutputLevel(value);
        }

        // ＜Memory Surveillanceモニタの設定＞
        key = RJDGDDefine.APPPARM_MEMORYCHECK;
        String est = getHTMLParameter(key);
        if((est != null) && (!est.equals("")))
        {
            RJDGDLogManager.putLog(RJDGDLogManager.LEVEL_NORMAL, CLASSNAME,
                                   "Found Applet Parameter [" + key + "] = "
                                    + "\"" + est + "\"");

            // ＜文字列"ON"である場合＞
            if(est.equals("ON"))
            {
                // Only the exact, case-sensitive "ON" gets here. The checker is created once, but
                // threadStart is called on every matching invocation.
                if(m_clsMemoryChecker == null)
                {
                    m_clsMemoryChecker = new RJDGDMemorySurveillance();
                }
                m_clsMemoryChecker.threadStart();
            }
        }

        return;
    }

    /**
     * メンバ変数初期化
     * @param param DataControllerの参照
     */
    private void initInstance(RJDataControl param) throws NullPointerException
    {
        // Rejects null before the shared field is touched, so a failed construction keeps the
        // previous controller.
        if(param == null)
        {
            throw
                new NullPointerException("Please set [RJDataControl] object.");
        }

        m_clsBaseControler = param;

        // ＜作成を完了したことを書き出す＞
        RJDGDLogManager.putLog(getClass().getName()+ ":" + CLASSNAME,
                               "Initialize [LDEV Guard (GUI Version "
                                + RJDGDGUIVersion.getGUIVersion()
                                + ")] DataManager");

        return;
    }

    //for debug
    public static void main(String[] args)
    {
        // クラス　   ： RJDGDDataManager
        // 概　要　   ： RJDGDDataManagerの機能を単体で確認する

        // ＜テスト用ControllerからDataControllerを作成＞
        new RJDGDDataManager(new RJDataControl());

        // ＜getHTMLParameterの確認＞
        String param = RJDGDDataManager.getHTMLParameter(null);
        // The null key takes the early-exit branch, so this prints "param = null".
        System.out.println("param = " + param);

        // ＜getEditModeの確認＞
        boolean mode = RJDGDDataManager.getEditMode();
        System.out.println("mode = " + mode);

        // ＜hasWritePermissionの確認＞
        boolean perm = RJDGDDataManager.hasWritePermission();
        System.out.println("hasWritePermission = " + perm);

        // ＜テスト用GUI＞
        JComponent clsMain = new RJDGDBasePanel();
        clsMain.setPreferredSize(new Dimension(400, 300));
        JFrame f = new JFrame("UnitTest Window("  + CLASSNAME + ")");
        // Closing the 400×300 test window exits the JVM.
        f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        f.getContentPane().add(clsMain);
        f.pack();
        f.show();

        return;
    }
}
