/*
 * A Properties subclass that takes file names instead of streams and writes debug-level entries to
 * RJDGDLogManager on each setProperty, before each load and after each successful store. Each log
 * entry is tagged with the runtime class name joined to CLASSNAME. The string constants are the
 * key names used for settings such as connection, window geometry, directories and logging. main
 * is a console self-test: it sets values, stores them to debug.properties, then reads that file
 * into a fresh instance. Along the way it checks that null keys and null or unusable file names
 * throw the expected exceptions.
 */
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

/*
 *	<p>
 * システム内部で使うプロパティクラス。<br>
 * I/O 関連はこのクラスを通して行われ、ログが取られる。
 * </p>
 *
 * @see Properties
 */
public class RJDGDFOProperties extends Properties {
  /**
   * Appended after the runtime class name in every log source tag, so a subclass still logs as
   * "subclassName:RJDGDFOProperties".
   */
  private static final String CLASSNAME = "RJDGDFOProperties";

  //debug
  public static void main(String args[]) {
    try {
      String debugFile = "debug.properties";
      System.out.println("UnitTest start.");

      System.out.println("\tcreate Properties.");
      RJDGDFOProperties prop = new RJDGDFOProperties();
      System.out.println("\tsetProperty Test");
      System.out.println("\t@ key : null");
      Thread.sleep(1000);
      try {
        // setProperty logs "null=debug" first, then the Hashtable underneath rejects the null key
        // with NullPointerException, which this test expects.
        prop.setProperty(null, DEBUG_MODE);
      } catch (NullPointerException parmE) {
        System.out.println("\t@ catch NullPointerExcepton(Successful)");
      }
      System.out.println("\t@ key : string");
      Thread.sleep(1000);
      prop.setProperty("this file is debug file", "please remove this file.");
      prop.list(System.out);
      System.out.println("\tProperties store Test");
      System.out.println("\t@ name : null");
      Thread.sleep(1000);
      try {
        // The String cast picks this class's store(String, String) over the inherited stream and
        // writer overloads; new File(null) then throws NullPointerException before any stream
        // opens.
        prop.store((String) null, "");
      } catch (NullPointerException parmE) {
        System.out.println("\t@ catch NullPointerExcepton(Successful)");
      }
      System.out.println("\t@ name : ????");
      Thread.sleep(1000);
      try {
        // Expects FileOutputStream to refuse this name with FileNotFoundException; if the name is
        // accepted, a file is written and the test simply continues.
        prop.store("????", "");
      } catch (FileNotFoundException e) {
        System.out.println("\t@ catch FileNotFoundException(Successful)");
      }
      System.out.println("\t@ name : " + debugFile);
      Thread.sleep(1000);
      // Creates or overwrites debug.properties in the working directory; the load test below reads
      // this same file back.
      prop.store(debugFile, "");
      System.out.println("\tSuccessful.");

      RJDGDFOProperties propLoad = new RJDGDFOProperties();
      System.out.println("\tProperties load Test");
      System.out.println("\t@ name : null");
      Thread.sleep(1000);
      try {
        // As with store, the cast selects load(String) instead of load(InputStream) or
        // load(Reader).
        propLoad.load((String) null);
      } catch (NullPointerException parmE) {
        System.out.println("\t@ catch NullPointerExcepton(Successful)");
      }
      System.out.println("\t@ name : ????");
      Thread.sleep(1000);
      try {
        propLoad.load("????");
      } catch (FileNotFoundException e) {
        System.out.println("\t@ catch FileNotFoundException(Successful)");
      }
      System.out.println("\t@ name : " + debugFile);
      Thread.sleep(1000);
      propLoad.load(debugFile);
      propLoad.list(System.out);
      System.out.println("\tSuccessful.");
      
      System.out.println("UnitTest Successful.");
    } catch (Exception ex) {
      System.out.println("Found Exception : " + ex.getClass().getName());
      ex.printStackTrace(System.err);
    }
  }

  //プロパティファイル読み込み時の引数フラグ
  public static final String ARGUMENT_FLAG = "--";

  /**
   * RMIレジストリのアドレスを指すキー。<br>
   *
   * {@value}
   */
  public static final String RMI_REGISTORY = "registory";

  /**
   * ロックユーザーを指すキー。<br>
   *
   * {@value}
   */
  public static final String LOCK_USER = "lock_user";

  /**
   * どのベンダーであるかを指すキー。<br>
   * 引数検出時のキーは{@link #VENDER_KIND}。
   *
   *  {@value}
   */
  public static final String VENDER_KIND = "vender";

  /**
   * サーバポーリング間隔をプロパティ指定するキー。<br>
   * 引数検出時のキーは{@link #POLLING_INTERVAL}
   *
   * {@value}
   */
  public static final String POLLING_INTERVAL = "polling_interval";

  /**
   * Web Consoleと接続するためのIDを振るキー。<br>
   * 引数検出時のキーは{@link #WEBCONSOLE_ID}。
   *
   * {@value}
   */
  public static final String WEBCONSOLE_ID = "console_id";

  /**
   * ログの表示レベルを指すキー。<br>
   * 引数検出時のキーは{@link #CHANGE_LOGLEVEL}。
   *
   * {@value}
   */
  public static final String CHANGE_LOGLEVEL = "log_level";

  /**
   * ログを取りだして置くファイル名を指すキー。<br>
   * 引数検出時のキーは{@link #LOG_FILENAME}
   *
   * {@value}
   */
  public static final String LOG_FILENAME = "log_file";

  /**
   * ヘルプを表示するキー。<br>
   *
   * {@value}
   */
  public static final String PRINT_HELP = "help";

  /**
   * ダウンロード先ディレクトリを指すキー。<br>
   *
   * {@value}
   */
  public static final String DOWNLOAD_DIRECTORY = "donwload_directory";

  /**
   * アップロード元ディレクトリを指すキー。<br>
   *
   * {@value}
   */
  public static final String UPLOAD_DIRECTORY = "upload_directory";

  /**
   * メインフレームの位置x値<br>
   *
   * {@value}
   */
  public static final String WINDOW_POSITION_X = "window_position_x";

  /**
   * メインフレームの位置y値<br>
   *
   * {@value}
   */
  public static final String WINDOW_POSITION_Y = "window_position_y";

  /**
   * メインフレームの幅<br>
   *
   * {@value}
   */
  public static final String WINDOW_SIZE_W = "window_size_w";

  /**
   * メインフレームの高さ<br>
   *
   * {@value}
   */
  public static final String WINDOW_SIZE_H = "window_size_h";

  /**
   * デバッグモードで起動するか。<br>
   * 引数検出時のキーは{@link #DEBUG_MODE}。
   *
   * {@value}
   */
  public static final String DEBUG_MODE = "debug";

  /**
   * 接続先アドレスを指すキー。<br />
   * 引数検出時のキーは{@link #CONNECTION_ADDRESS}。
   *
   * {@value}
   */
  public static final String CONNECTION_ADDRESS = "connection_address";

  /**
   * 接続ユーザーを指すキー。<br />
   * 引数検出時のキーは{@link #CONNECTION_USER}。
   *
   * {@value}
   */
  public static final String CONNECTION_USER = "connection_user";

  /**
   * 接続パスワードを指すキー。<br />
   * 引数検出時のキーは{@link #CONNECTION_PASSWORD}。
   *
   * {@value}
   */
  public static final String CONNECTION_PASSWORD = "connection_password";

  /**
   * 設定を行う。
   * 設定内容をログに残してから設定する。
   *
   * @param key プロパティ名
   * @param value プロパティ値
   *
   * @return 以前の値
   * @see Properties#setProperty(String,String)
   */
  public Object setProperty(String key, String value) {
    // Logging happens before the super call, so even a call that is then rejected, such as a null
    // key, leaves a "key=value" entry.
    RJDGDLogManager.putLog(
      RJDGDLogManager.LEVEL_DEBUG,
      getClass().getName() + ":" + CLASSNAME,
      key + "=" + value);
    // Returns the previous value for the key, or null if it was absent.
    return super.setProperty(key, value);
  }

  /**
   * 読み込みを行う。
   *
   * @param name ファイル名
   */
  public void load(String name) throws IOException, NullPointerException {
    // Logged before the file is opened, so a failed open still leaves this entry.
    RJDGDLogManager.putLog(
      RJDGDLogManager.LEVEL_DEBUG,
      getClass().getName() + ":" + CLASSNAME,
      "Property Loading..."
    );
    // A null name throws NullPointerException from new File; a missing file throws
    // FileNotFoundException, and in both cases no properties change.
    FileInputStream in = new FileInputStream(new File(name));
    // The finally block closes the stream even when parsing fails.
    try {
      super.load(in);
    } finally {
      in.close();
    }
  }

  /**
   * プロパティ値の保存を行う。
   *
   * @param name    ファイル名
   * @param comment コメント
   */
  public void store(String name, String comment) throws IOException, NullPointerException {
    // Opening truncates an existing file or creates a new one, so earlier contents are lost even
    // if writing then fails.
    FileOutputStream out = new FileOutputStream(new File(name));
    try {
      super.store(out, comment);
    } finally {
      out.close();
    }
    // Unlike load, logging comes after the write, so this entry appears only when the store
    // succeeded.
    RJDGDLogManager.putLog(
      RJDGDLogManager.LEVEL_DEBUG,
      getClass().getName() + ":" + CLASSNAME,
      "Property Stored."
    );
  }

}
