/*
 * Handles common key events by logging only each event's key code and modifiers at debug level; it
 * takes no other action.
 */
import java.awt.event.KeyEvent;

public class RJDGDDefaultCommonKeyAdapter
                extends RJDGDCommonKeyAdapter
{
    // クラス　   ： RJDGDDefaultCommonKeyAdapter
    // 概　要　   ： 共通キーアダプタのデフォルト実装(RJDGDCommonKeyAdapter)
    // 備　考　   ： なし

    // // //                                 // // //
    // // // フィールド定義（クラス変数など） // // //
    // // //                                 // // //
	private final static String CLASSNAME = "RJDGDDefaultCommonKeyAdapter";

    // // //                                 // // //
    // // // メソッド定義（インスタンス変数など）   // // //
    // // //                                 // // //
	public void processCommonKeyEvent(KeyEvent e)
    {
        // The log tag joins the runtime class name with the fixed CLASSNAME, so a subclass logs as
        // its own name followed by ":RJDGDDefaultCommonKeyAdapter".
        int code = e.getKeyCode();
        char key = e.getKeyChar();
        int mods = e.getModifiers();
        Object obj = e.getSource();

        // キーイベントをログに出力するのみ
        RJDGDLogManager.putLog(RJDGDLogManager.LEVEL_DEBUG,
                               getClass().getName() + ":" + CLASSNAME,
                               "processCommonKeyEvent [keyCode=" + code + ", "
                                + "modifiers=" + mods + "]");

        return;
    }

    /**
     * Running this class directly always throws UnsupportedOperationException.
     */
    public static void main(String[] args)
    {
        // クラス　   ： RJDGDDefaultCommonKeyAdapter
        // 概　要　   ： デフォルトアダプタ
        // 備　考     ： なし

        // ＜何もしないmain＞
        throw
            new UnsupportedOperationException();
    }
}
