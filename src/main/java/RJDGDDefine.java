/*
 * Holds shared constants used through static members: size limits, byte codes for file rights and
 * guard states, volume type identifiers, the guard file extension, a serial number range,
 * application parameter names and fonts. printAppletParameters prints the name of each parameter
 * constant with a hint of the value it takes. A new parameter constant appears in that listing
 * only if a print line is added for it. Nothing here is computed at run time beyond building the
 * fonts.
 */
import java.awt.Font;

/**
 * RJDGDDefineクラス
 *
 */
public class RJDGDDefine {
    private static final String CLASSNAME = "RJDGDDefine";

//=========================================================================
// Method
//=========================================================================
    public static void main(String args[]) {
        // The class is not meant to be run; this always throws.
        throw new UnsupportedOperationException();
    }

//=========================================================================
// Constant Variable
//=========================================================================
    // PP名
    public static final String LDEVGUARD_PPNAME = "LDEV Guard";

    // クライアントSVP
    public static final int CLIENT_SVP = 99;

    // 定数
    public static final int MAX_CU              = 32;  // MAX CU数
    public static final int MAX_LDEV            = 256; // MAX LDEV数
    public static final int MAX_GRD_FILES       = 32;  // MAXファイル本数
    public static final int MAX_FILENAME_LENGTH = 16;  // MAXファイル名長
    public static final int MAX_CYLINDER_BEAM   = 5;   // MAXシリンダービーム数
    public static final int MAX_HEADER_BEAM     = 2;   // ヘッダー用シリンダービーム数
    public static final int VTOC_DEF_ST         = 1;   // VTOCシリンダー定義ST
    public static final int VTOC_DEF_ED         = 14;  // VTOCシリンダー定義ED

    // ファイル権限設定定数
    public static final byte FILE_READ           = (byte)0x00;
    public static final byte FILE_WRITE          = (byte)0x10;
    public static final byte FILE_DELETE         = (byte)0x20;
    public static final byte FILE_UPLOAD         = (byte)0x50;

    // LDEV保護状態定数
    public static final byte GUARD_INHIBIT       = (byte)0x00;
    /**
     * Values from 0x80 up exceed the byte range, so the cast makes them negative. GUARD_RW, for
     * example, is -128 as a Java byte and stays -128 when widened to int.
     */
    public static final byte GUARD_RW            = (byte)0x80;
    public static final byte GUARD_PROTECT       = (byte)0x81;
    public static final byte GUARD_RO            = (byte)0x82;

    // 保護設定定数
    public static final byte GUARD_CANTGUARD     = (byte)0x00; // 保護不可
    /**
     * GUARD_CANTGUARD, GUARD_READWRITE and GUARD_READONLY hold the same bytes as GUARD_INHIBIT,
     * GUARD_RW and GUARD_RO, so either name matches the same stored value.
     */
    public static final byte GUARD_READWRITE     = (byte)0x80; // 読込/書込
    public static final byte GUARD_READONLY      = (byte)0x82; // 読込のみ

    // ボリューム種別識別子定数
    public static final int VOL_MF               = 1;
    public static final int VOL_INT              = 2;

    // ガードファイルの拡張子
    public static final String GUARD_FILE_EXTENSION = ".gad";

    // シリアル番号の範囲
    public static final int SERIAL_MIN_NO        = 1;
    /**
     * Both limits are plain ints, and nothing in this class checks a value against them.
     */
    public static final int SERIAL_MAX_NO        = 65535;

    // アプリケーションパラメータ定義
    public static final String APPPARM_OUTPUTLEVEL      = "LDEVGUARD_OUTPUTLEVEL";        // 出力レベルの指定
    /**
     * Each constant is a parameter name. printAppletParameters prints each one with a hint of
     * accepted values, for example 0-9 for the output level and 3-15 for the polling interval.
     */
    public static final String APPPARM_COMFOCUSSAVED    = "LDEVGUARD_ENABLE_FOCUSSAVED";  // フォーカス保持
    public static final String APPPARM_DLGRESIZEABLE    = "LDEVGUARD_ENABLE_RESIZEABLE";  // ダイアログのリサイズ
    public static final String APPPARM_SCRSELECTALLBTN  = "LDEVGUARD_ENABLE_SELECTALL";   // 全選択ボタン
    public static final String APPPARM_TAHREORDER       = "LDEVGUARD_ENABLE_REORDER";     // 並び替え
    public static final String APPPARM_MENUICONVISIBLE  = "LDEVGUARD_ENABLE_MENUICON";    // メニューのアイコン表示
    public static final String APPPARM_INPUTBEGINVTOC   = "LDEVGUARD_ENABLE_BEGINEDIT";   // 編集開始
    public static final String APPPARM_MEMORYCHECK      = "LDEVGUARD_ENABLE_MEMORYCHECK"; // メモリ容量チェックを行う
    /**
     * Unlike the ON switches, this parameter takes a number of milliseconds.
     */
    public static final String APPPARM_MEMORYDELAY      = "LDEVGUARD_MEMORY_DELAY";       // ディレイ時間(ミリ秒)
    public static final String APPPARM_SHOWROWHEADER    = "LDEVGUARD_ENABLE_ROWHEADER";   // 行のヘッダを表示する
    public static final String APPPARM_ALWAYS_ENABLED   = "LDEVGUARD_ENABLE_PPTAB";       // PPタブ表示
    public static final String APPPARM_POLLINGINTERVAL  = "LDEVGUARD_POLLING_INTERVAL";   // ポーリング間隔の設定

    // フォントの定義
    public static final Font FONT_STANDARD   = new Font("Dialog", Font.PLAIN,  12);
    public static final Font FONT_BOLD       = new Font("Dialog", Font.BOLD,   12);
    public static final Font FONT_TITLE      = new Font("Dialog", Font.BOLD,   14);
    public static final Font FONT_CHANGE     = new Font("Dialog", Font.BOLD | Font.ITALIC, 12);
    public static final Font FONT_ERROR      = new Font("Dialog", Font.ITALIC, 12);

/**
 * 設定可能なアプリケーションパラメータの一覧を表示します
 */
public static void printAppletParameters() {
  // 「出力レベルの指定」パラメータ
  System.out.println(APPPARM_OUTPUTLEVEL + " [0-9]");
  // 「フォーカス保持」パラメータ
  System.out.println(APPPARM_COMFOCUSSAVED + " [ON]");
  // 「ダイアログのリサイズ」パラメータ
  System.out.println(APPPARM_DLGRESIZEABLE + " [ON]");
  // 「全選択ボタン」パラメータ
  System.out.println(APPPARM_SCRSELECTALLBTN + " [ON]");
  // 「並び替え」パラメータ
  System.out.println(APPPARM_TAHREORDER + " [ON]");
  // 「メニューのアイコン表示」パラメータ
  System.out.println(APPPARM_MENUICONVISIBLE + " [ON]");
  // 「編集開始」パラメータ
  System.out.println(APPPARM_INPUTBEGINVTOC + " [ON]");
  // 「メモリ容量チェックを行う」パラメータ
  System.out.println(APPPARM_MEMORYCHECK + " [ON]");
  // 「ディレイ時間(ミリ秒)」パラメータ
  System.out.println(APPPARM_MEMORYDELAY + " [(milli seconds)]");
  // 「行のヘッダを表示する」パラメータ
  System.out.println(APPPARM_SHOWROWHEADER + " [ON]");
  // 「PPタブ表示」パラメータ
  System.out.println(APPPARM_ALWAYS_ENABLED + " [ON]");
  // 「ポーリング間隔の設定」パラメータ
  System.out.println(APPPARM_POLLINGINTERVAL + " [3-15]");
}

}
