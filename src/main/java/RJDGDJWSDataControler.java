/*
 * Acts as the client-side data controller for a guard file operator. It keeps application
 * properties that are loaded from a file in the user's home directory, fills them from
 * command-line options, and uses them to find RMI objects in startLookup. After that lookup, the
 * guard file, subsystem and status calls all go to the stored RMI stub, and failures come back as
 * RJDGDException codes. A nested thread polls status words on the server until a stop flag, a user
 * mismatch or a status bit ends it. logoff stops polling, drops the command-line keys and writes
 * the remaining properties back to the file.
 */
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.Window;
import java.io.FileOutputStream;
import java.rmi.ConnectException;
import java.rmi.ConnectIOException;
import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.rmi.ServerException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;

import sanproject.client.data.RJDataMsg;
import sanproject.server.data.CheckRetObj;
import sanproject.server.data.DGDgetGuardFile;
import sanproject.server.data.DGDsetExtendedGuardFile;
import sanproject.server.data.DISKgetSubsystemInfo;
import sanproject.server.data.GetRmiException;
import sanproject.server.data.RmiControlObj;
import sanproject.server.data.RmiObj_03_03_00;
import sanproject.server.data.SANRmiException;

/**
 *
 *
 * LDEVガード　ファイルオペレータ デフォルトのデータコントローラ
 *
 */
public class RJDGDJWSDataControler implements RJDGDFODataControler, RJDGDJWSCommandlineParser
{
    /**
     * Used with getClass().getName() to build the source tag of every log line written here,
     * including the one in the nested polling thread.
     */
    private static final String CLASSNAME    =    "RJDGDJWSDataControler";
    /**
     * The same file is read once in initInstance and written in logoff, so window geometry and any
     * other keys that logoff does not remove carry over between runs.
     */
    private static final String PROPERTY_FILENAME    =
                        new StringBuffer().append( System.getProperty( "user.home" ) ).append( "/.ldevguardjws" ).toString();
    /**
     * Passed as the header argument to store in logoff, so the written file names the GUI version
     * it came from.
     */
    private static final String PROPERTY_HEADER    =
                        new StringBuffer().append( "[LDEV Guard File Operator] Property File " )
                                .append( RJDGDGUIVersion.getGUIVersion() ).toString();
    /**
     * Polling sleeps m_iPollingInterval * 1000 ms, so this default of 5 gives a 5000 ms pause
     * between cycles unless loadSettings finds a valid interval property.
     */
    private static final int DEFAULT_INTERVAL    = 5; // unit: second.

    /**
     * Stays null until startLookup's Naming.lookup returns. Each RMI wrapper below tests it and
     * throws RJDGDException(9211, 6027) or returns null when it is missing. If the probe call that
     * follows the lookup fails, the stub stays stored even though the lookup is reported as
     * failed.
     */
    private RmiObj_03_03_00 m_clsRMIObject;
    /**
     * Holds both the values loaded from PROPERTY_FILENAME and the options parsed from the command
     * line, so a required option can also come from the file.
     */
    private RJDGDFOProperties m_clsApplicationProperties;
    /**
     * Raw list of RJDGDLookupListener objects. It may hold duplicates and nulls; sendLookupEvent
     * skips nulls.
     */
    private ArrayList m_arlLookupListeners;

    /**
     * Built in startLookup from the stub and the vendor property. getMessageObject does not use
     * this field; it calls the static method of the same class.
     */
    private RJDGDJWSMessageManager m_clsMessageManager;
    /**
     * Created and started only when startLookup succeeds. logoff clears it only if the thread is
     * still alive when logoff runs.
     */
    private FileOperatorPollingThread m_clsPolling;
    /**
     * Interval in seconds, read by the polling thread on every cycle. Only loadSettings changes it
     * from the default.
     */
    private int m_iPollingInterval;


    /**
     *
     * 概要 :   コンストラクタ
     *
     * 詳細 :   インスタンスの初期化を行う
     *
     */
    public RJDGDJWSDataControler() throws RJDGDException
    {
        // インスタンス初期化
        initInstance();
        return;
    }

    /**
     *
     * 概要 :   登録されたガードファイルの一覧を取り出す
     *
     * 詳細 :   RMIを使ってDMUに登録されたガードファイルの一覧を取り出し、その配列を返す。
     *
     * @return  ガードファイル名の配列
     */
    public String[] getGuardNameList()
    {
        // Unlike the other RMI wrappers, this one never throws. It returns null both when there is
        // no stub and when the remote call fails.
        String[] strReturn = null;
        if( m_clsRMIObject != null )
        {
            try
            {
                // The array is returned as the remote call gave it, with no copying or filtering.
                strReturn = m_clsRMIObject.getGuardFileList();
            }
            catch( Exception exp )
            {
                // The failure goes to the front panel for display and strReturn stays null, so
                // callers must test for null instead of catching an exception.
                RJDGDFOFrontPanel.processException( exp );
            }
        }
        return( strReturn );
    }

    /**
     *
     * 概要 :   ガードファイルをDMUより取り出す
     *
     * 詳細 :   RMIを使ってガードファイルをDMUから取り出し、その内容を返す。
     *
     * @param   strPatternName  取り出したいガードファイル名
     * @return  取り出されたガードファイルの内容
     */
    public DGDgetGuardFile downloadGuardFile( String strPatternName ) throws RJDGDException
    {
        // The result stays null only if the remote call itself returns null. Every failure path
        // throws instead.
        DGDgetGuardFile clsReturn = null;
        if( m_clsRMIObject != null )
        {
            try
            {
                // SANRmiException carries the server's own error code and data, which are passed
                // on unchanged. Any other RemoteException is collapsed to the fixed pair
                // 9211/6027.
                clsReturn = m_clsRMIObject.getGuardFile( strPatternName );
            }
            catch( SANRmiException rmiException )
            {
                rmiException.printStackTrace( System.err );
                throw new RJDGDException( rmiException.nErrCode, rmiException.nErrData );
            }
            catch( RemoteException exp )
            {
                exp.printStackTrace( System.err );
                throw new RJDGDException( 9211, 6027 );
            }
        }
        else
        {
            // With no stub, for example before startLookup succeeds or after a debug-mode logoff,
            // this throws the same code pair as a remote failure, so callers cannot tell the two
            // apart.
            throw new RJDGDException( 9211, 6027 );
        }
        return( clsReturn );
    }

    /**
     *
     * 概要 :   RMI経由でガードファイルをDMUにアップロードする
     *
     * 詳細 :   RMIを使ってアップロードするためのガードファイルをDMUにアップロードする。
     *
     * @param   clsPatternData アップロードするガードファイルの内容。
     * @return  無し
     */
    public void uploadGuardFile( DGDsetExtendedGuardFile clsPatternData ) throws RJDGDException
    {
        if( m_clsRMIObject != null )
        {
            try
            {
                // Starts at -1 so that a null result from setDGDUploadFile counts as a failure and
                // is thrown as RJDGDException(9207, -1).
                int         nErrorCode = -1;

                // Every log line starts with this timestamp, and the trailing spaces in the
                // pattern separate the time from the message text that follows it.
                DateFormat clsTimeFormat = new SimpleDateFormat( "yy/MM/dd HH:mm:ss:SSS:z   " );

                // This first block goes to the server's operation log before the upload, so the
                // attempt is recorded even if setDGDUploadFile fails or throws.
                ArrayList arlOperationLog = new ArrayList();
                // The lone timestamp here, and the one that ends the result block, bracket each
                // upload's entries in the operation log.
                arlOperationLog.add( clsTimeFormat.format( new Date() ) );
                arlOperationLog.add( new StringBuffer().append( clsTimeFormat.format( new Date() ) ).append( "LDEVGuard JWS Application. " ).toString() );
                arlOperationLog.add( new StringBuffer().append( clsTimeFormat.format( new Date() ) ).append( "----------------------------------------------" ).toString() );
                arlOperationLog.add( new StringBuffer().append( clsTimeFormat.format( new Date() ) ).append( "Pattern File Upload." ).toString() );
                // Records both clsPatternData's string form and its name field. A null
                // clsPatternData would throw NullPointerException here, before anything is sent.
                arlOperationLog.add( new StringBuffer().append( clsTimeFormat.format( new Date() ) ).append( "  @ " ).append( clsPatternData ).append( " (" ).append( clsPatternData.name ).append( ")" ).toString() );
                m_clsRMIObject.operationLogWrite( arlOperationLog );

                // The returned object is used only for its error field. Any other content it
                // carries is ignored.
                DGDgetGuardFile clsReturnValues = m_clsRMIObject.setDGDUploadFile( clsPatternData );
                if( clsReturnValues != null )
                {
                    nErrorCode = clsReturnValues.error;
                }

                // Status of kind 33554432 is read after the upload and formatted as hex with width
                // 8, so the log shows the state the upload left behind.
                String strStatus = RJDGDUtilities.convertToHexString( m_clsRMIObject.getDGDFOStatus( 33554432 ), 8 ) ;
                ArrayList arlOperationResult = new ArrayList();
                arlOperationResult.add( new StringBuffer().append( clsTimeFormat.format( new Date() ) ).append( "----------------------------------------------" ).toString() );
                arlOperationResult.add( new StringBuffer().append( clsTimeFormat.format( new Date() ) ).append( "Pattern File Uploaded." ).toString() );
                arlOperationResult.add( new StringBuffer().append( clsTimeFormat.format( new Date() ) ).append( "  @ error code = " ).append( nErrorCode ).toString() );
                arlOperationResult.add( new StringBuffer().append( clsTimeFormat.format( new Date() ) ).append( "  @ application status = 0x" ).append( strStatus ).toString() );
                arlOperationResult.add( clsTimeFormat.format( new Date() ) );
                // The result block is written before nErrorCode is checked, so failed uploads are
                // logged with their code as well.
                m_clsRMIObject.operationLogWrite( arlOperationResult );

                // Zero is the only success value. For example, an error field of 5 throws
                // RJDGDException(9207, 5), and a null result throws (9207, -1).
                if( nErrorCode != 0 )
                {
                    throw new RJDGDException( 9207, nErrorCode );
                }
            }
            catch( SANRmiException rmiException )
            {
                rmiException.printStackTrace( System.err );
                throw new RJDGDException( rmiException.nErrCode, rmiException.nErrData );
            }
            catch( RemoteException exp )
            {
                exp.printStackTrace( System.err );
                throw new RJDGDException( 9211, 6027 );
            }
        }
        else
        {
            throw new RJDGDException( 9211, 6027 );
        }
        return;
    }

    /**
     *
     * 概要 :   プロパティの値を返す
     *
     * 詳細 :   指定されたプロパティの値を返す
     *
     * @param   strKey プロパティのキー
     * @return  指定された名前のプロパティの値
     */
    public String getProperty( String strKey )
    {
        // isPrintHelp and isDebugMode treat a null from this call as "option absent", so any
        // present value, even an empty one, turns those flags on.
        return( m_clsApplicationProperties.getProperty( strKey ) );
    }

    /**
     *
     * 概要 :   プロパティの値にセットする
     *
     * 詳細 :   指定されたプロパティの値にセットする
     *
     * @param   strKey プロパティのキー
     * @param   strNewValue 新しいプロパティの値。
     * @return  以前の値が持つプロパティの値
     */
    public Object setProperty( String strKey, String strNewValue )
    {
        // Changes only the in-memory properties. Nothing is written to disk until logoff calls
        // store.
        return( m_clsApplicationProperties.setProperty( strKey, strNewValue ) );
    }

    /**
     *
     * 概要 :   DMU情報を取り出す
     *
     * 詳細 :   RMIを使って、DMUの情報を取り出す
     *
     * @return  DMUの情報
     */
    public DISKgetSubsystemInfo getSubsystemInfo() throws RJDGDException
    {
        // Same contract as downloadGuardFile, except that the server-coded exception caught here
        // is GetRmiException rather than SANRmiException.
        DISKgetSubsystemInfo clsReturn = null;
        if( m_clsRMIObject != null )
        {
            try
            {
                // Returns the remote object directly. A null from the server is passed on as null.
                clsReturn = m_clsRMIObject.getSubsystemInfo();
            }
            catch( GetRmiException rmiException )
            {
                // The stack trace goes to System.err, which loadSettings may already have
                // redirected into the log file.
                rmiException.printStackTrace( System.err );
                throw new RJDGDException( rmiException.nErrCode, rmiException.nErrData );
            }
            catch( RemoteException exp )
            {
                exp.printStackTrace( System.err );
                throw new RJDGDException( 9211, 6027 );
            }
        }
        else
        {
            throw new RJDGDException( 9211, 6027 );
        }
        return( clsReturn );
    }

    /**
     *
     * 概要 :   ガードファイルがアップロードされているかを返す
     *
     * 詳細 :   RMIを利用し、ガードファイルがDMUにアップロードされているかを調べ、その結果を返す。
     *
     * @return  ガードファイルがアップロード正常にされていたどうか
     */
    public boolean isFileUploaded() throws RJDGDException
    {
        // The upload state is taken from bit 0x200 of status kind 33554432, the same kind
        // uploadGuardFile logs after uploading.
        boolean boolReturn = false;
        if( m_clsRMIObject != null )
        {
            try
            {
                int nStatus = m_clsRMIObject.getDGDFOStatus( 33554432 );
                // Only that single bit is tested. For example, a status of 0x210 gives true and
                // 0x010 gives false, whatever the other bits hold.
                if( ( nStatus & 0x200 ) != 0 )
                {
                    boolReturn = true;
                }
            }
            catch( SANRmiException rmiException )
            {
                rmiException.printStackTrace( System.err );
                throw new RJDGDException( rmiException.nErrCode, rmiException.nErrData );
            }
            catch( RemoteException exp )
            {
                exp.printStackTrace( System.err );
                throw new RJDGDException( 9211, 6027 );
            }
        }
        else
        {
            throw new RJDGDException( 9211, 6027 );
        }
        return( boolReturn );
    }

    /**
     *
     * 概要 :   RMI経由でサーバー側のファイルオペレータステータスを書き込む
     *
     * 詳細 :   RMIを利用し、サーバ側にあるファイルオペレータクラスの保持するステータスを指定された値に変更する
     *
     * @param   nStatusKind 設定するステータスの種別
     * @param   nFOStatus 設定するファイルオペレータのステータス
     */
    public void setFOStatus( int nStatusKind, int nFOStatus ) throws RJDGDException
    {
        if( m_clsRMIObject != null )
        {
            try
            {
                // The whole status word is overwritten. The polling thread keeps its other bits by
                // reading the word first and OR-ing in new flags before calling this.
                m_clsRMIObject.setDGDFOStatus( nStatusKind, nFOStatus );
            }
            catch( SANRmiException rmiException )
            {
                rmiException.printStackTrace( System.err );
                throw new RJDGDException( rmiException.nErrCode, rmiException.nErrData );
            }
            catch( RemoteException exp )
            {
                exp.printStackTrace( System.err );
                throw new RJDGDException( 9211, 6027 );
            }
        }
        else
        {
            throw new RJDGDException( 9211, 6027 );
        }
        return;
    }

    /**
     *
     * 概要 :   RMI経由でサーバー側のファイルオペレータステータス取り出す
     *
     * 詳細 :   RMIを利用し、サーバ側にあるファイルオペレータクラスの保持するステータスを取り出す
     *
     * @return  int ファイルオペレータクラスの保持するステータス
     */
    public int getFOStatus( int nStatusKind ) throws RJDGDException
    {
        // Zero is returned only when the remote call returns zero. Every failure path throws
        // instead.
        int nRetStatus = 0;
        if( m_clsRMIObject != null )
        {
            try
            {
                // The polling thread relies on this wrapper for kind 16777216 and for the
                // read-modify-write steps in start and pollingStop.
                nRetStatus = m_clsRMIObject.getDGDFOStatus( nStatusKind );
            }
            catch( SANRmiException rmiException )
            {
                rmiException.printStackTrace( System.err );
                throw new RJDGDException( rmiException.nErrCode, rmiException.nErrData );
            }
            catch( RemoteException exp )
            {
                exp.printStackTrace( System.err );
                throw new RJDGDException( 9211, 6027 );
            }
        }
        else
        {
            throw new RJDGDException( 9211, 6027 );
        }
        return( nRetStatus );
    }

    /**
     *
     * 概要 :   メッセージオブジェクトを取り出す
     *
     * 詳細 :   RJDataMsg クラスのインスタンスとして要求されたメッセージを生成し、取り出す。
     *
     * @return  メッセージオブジェクト
     */
    public RJDataMsg getMessageObject( int nMainCode, int nSubCode )
    {
        // Uses the static lookup on RJDGDJWSMessageManager rather than the m_clsMessageManager
        // instance built in startLookup.
        return( RJDGDJWSMessageManager.getMessageObject( nMainCode, nSubCode ) );
    }

    /**
     *
     * 概要 :   パラメータを解析する
     *
     * 詳細 :   パラメータをプロパティに格納する
     *
     * @param   parameters 解析するパラメータ配列
     * @return  成功すれば true, 失敗すれば false
     */
    public boolean parseCommandlineStrings( String[] parameters )
    {
        // Logged at event-trace level so that each command-line parse can be found in the trace.
        RJDGDLogManager.putLog( RJDGDLogManager.LEVEL_EVENTTRACE, getClass().getName() + ":" + CLASSNAME, "call parseCommandlineStrings( )" );
        // Stays true until some argument fails. Every failure inside the loop also breaks out, so
        // later arguments are not parsed or stored.
        boolean boolReturn = true;

        // Moves past each option and, for options that take a value, past that value too, so
        // values are never read as options.
        int nCount = 0;
        // A fixed literal written into the registry and lock-user properties in debug mode, so the
        // required-option check at the end succeeds.
        String DUMMYSTRING = "dummyString";

        // An empty array skips the loop entirely and goes straight to the debug and
        // required-option checks.
        while( nCount < parameters.length )
        {
            String strParam = parameters[ nCount++ ];

            // A null or empty argument rejects the whole command line and prints it in brackets.
            // For an empty string that shows as [].
            if( strParam == null || strParam.equals( "" ) )
            {
                // Illegal Argument
                boolReturn = false;
                System.out.println( new StringBuffer().append( "Found an Illegal Argument : [" ).append( strParam ).append( "]" ).toString() );
                break;
            }
            else
            {
                // Each option is matched as ARGUMENT_FLAG joined to a property key. Options that
                // take a value read it from the next array slot.
                if( strParam.equals( RJDGDFOProperties.ARGUMENT_FLAG + RJDGDFOProperties.RMI_REGISTORY ) )
                {
                    String strValue = null;
                    try
                    {
                        // If the option is the last argument, the index runs past the end, and the
                        // exception turns into a failed parse rather than escaping.
                        strValue = parameters[ nCount++ ];
                    }
                    catch( ArrayIndexOutOfBoundsException exp )
                    {
                        boolReturn = false;
                        break;
                    }
                    // A value that itself begins with ARGUMENT_FLAG is taken to mean the value is
                    // missing, so the parse fails instead of storing the next option as the
                    // registry name.
                    if( strValue.startsWith( RJDGDFOProperties.ARGUMENT_FLAG ) )
                    {
                        boolReturn = false;
                        break;
                    }
                    else
                    {
                        String strKey = RJDGDFOProperties.RMI_REGISTORY;
                        // A repeated option overwrites the earlier value, so the last occurrence
                        // wins.
                        m_clsApplicationProperties.setProperty( strKey, strValue );
                        // Echoes key=value to standard output for every accepted value option
                        // except the password.
                        System.out.println( new StringBuffer().append( strKey ).append( "=" ).append( strValue ).toString() );
                    }
                }
                else if( strParam.equals( RJDGDFOProperties.ARGUMENT_FLAG + RJDGDFOProperties.LOCK_USER ) )
                {
                    // Same value handling as the registry option. The lock user is later compared
                    // with the server's user ID on each polling cycle.
                    String strValue = null;
                    try
                    {
                        strValue = parameters[ nCount++ ];
                    }
                    catch( ArrayIndexOutOfBoundsException exp )
                    {
                        boolReturn = false;
                        break;
                    }
                    if( strValue.startsWith( RJDGDFOProperties.ARGUMENT_FLAG ) )
                    {
                        boolReturn = false;
                        break;
                    }
                    else
                    {
                        String strKey = RJDGDFOProperties.LOCK_USER;
                        m_clsApplicationProperties.setProperty( strKey, strValue );
                        System.out.println( new StringBuffer().append( strKey ).append( "=" ).append( strValue ).toString() );
                    }
                }
                else if( strParam.equals( RJDGDFOProperties.ARGUMENT_FLAG + RJDGDFOProperties.VENDER_KIND ) )
                {
                    // The vendor value is stored unchecked and later passed to
                    // RJDGDJWSMessageManager in startLookup. loadSettings deliberately ignores it.
                    String strValue = null;
                    try
                    {
                        strValue = parameters[ nCount++ ];
                    }
                    catch( ArrayIndexOutOfBoundsException exp )
                    {
                        boolReturn = false;
                        break;
                    }
                    if( strValue.startsWith( RJDGDFOProperties.ARGUMENT_FLAG ) )
                    {
                        boolReturn = false;
                        break;
                    }
                    else
                    {
                        String strKey = RJDGDFOProperties.VENDER_KIND;
                        m_clsApplicationProperties.setProperty( strKey, strValue );
                        System.out.println( new StringBuffer().append( strKey ).append( "=" ).append( strValue ).toString() );
                    }
                }
                else if( strParam.equals( RJDGDFOProperties.ARGUMENT_FLAG + RJDGDFOProperties.POLLING_INTERVAL ) )
                {
                    // The polling interval is checked here but applied only when loadSettings
                    // parses it again.
                    String strValue = null;
                    try
                    {
                        strValue = parameters[ nCount++ ];
                    }
                    catch( ArrayIndexOutOfBoundsException exp )
                    {
                        boolReturn = false;
                        break;
                    }
                    if( strValue.startsWith( RJDGDFOProperties.ARGUMENT_FLAG ) )
                    {
                        boolReturn = false;
                        break;
                    }
                    else
                    {
                        try
                        {
                            // The parse only validates the value; the stored property is the
                            // original string. For example, "10" is accepted, while "10s" fails
                            // the whole command line. Negative numbers also pass this check.
                            Integer.parseInt( strValue, 10 );
                        }
                        catch( NumberFormatException exp )
                        {
                            boolReturn = false;
                            break;
                        }

                        String strKey = RJDGDFOProperties.POLLING_INTERVAL;
                        m_clsApplicationProperties.setProperty( strKey, strValue );
                        System.out.println( new StringBuffer().append( strKey ).append( "=" ).append( strValue ).toString() );
                    }
                }
                else if( strParam.equals( RJDGDFOProperties.ARGUMENT_FLAG + RJDGDFOProperties.WEBCONSOLE_ID ) )
                {
                    // The console ID is stored unchecked. No code here reads it back apart from
                    // the removal in logoff.
                    String strValue = null;
                    try
                    {
                        strValue = parameters[ nCount++ ];
                    }
                    catch( ArrayIndexOutOfBoundsException exp )
                    {
                        boolReturn = false;
                        break;
                    }
                    if( strValue.startsWith( RJDGDFOProperties.ARGUMENT_FLAG ) )
                    {
                        boolReturn = false;
                        break;
                    }
                    else
                    {
                        String strKey = RJDGDFOProperties.WEBCONSOLE_ID;
                        m_clsApplicationProperties.setProperty( strKey, strValue );
                        System.out.println( new StringBuffer().append( strKey ).append( "=" ).append( strValue ).toString() );
                    }
                }
                else if( strParam.equals( RJDGDFOProperties.ARGUMENT_FLAG + RJDGDFOProperties.CHANGE_LOGLEVEL ) )
                {
                    // The log level goes through the same integer check as the polling interval.
                    // No 1–9 range is enforced here, although the help text shows one.
                    String strValue = null;
                    try
                    {
                        strValue = parameters[ nCount++ ];
                    }
                    catch( ArrayIndexOutOfBoundsException exp )
                    {
                        boolReturn = false;
                        break;
                    }
                    if( strValue.startsWith( RJDGDFOProperties.ARGUMENT_FLAG ) )
                    {
                        boolReturn = false;
                        break;
                    }
                    else
                    {
                        try
                        {
                            // As with the interval, only the string form is kept. loadSettings
                            // passes the parsed level to RJDGDLogManager.setOutputLevel.
                            Integer.parseInt( strValue, 10 );
                        }
                        catch( NumberFormatException exp )
                        {
                            boolReturn = false;
                            break;
                        }

                        String strKey = RJDGDFOProperties.CHANGE_LOGLEVEL;
                        m_clsApplicationProperties.setProperty( strKey, strValue );
                        System.out.println( new StringBuffer().append( strKey ).append( "=" ).append( strValue ).toString() );
                    }
                }
                else if( strParam.equals( RJDGDFOProperties.ARGUMENT_FLAG + RJDGDFOProperties.LOG_FILENAME ) )
                {
                    // The file name is stored as given. loadSettings later joins it to user.home
                    // with a slash, so it is a name relative to the home directory.
                    String strValue = null;
                    try
                    {
                        strValue = parameters[ nCount++ ];
                    }
                    catch( ArrayIndexOutOfBoundsException exp )
                    {
                        boolReturn = false;
                        break;
                    }
                    if( strValue.startsWith( RJDGDFOProperties.ARGUMENT_FLAG ) )
                    {
                        boolReturn = false;
                        break;
                    }
                    else
                    {
                        String strKey = RJDGDFOProperties.LOG_FILENAME;
                        m_clsApplicationProperties.setProperty( strKey, strValue );
                        System.out.println( new StringBuffer().append( strKey ).append( "=" ).append( strValue ).toString() );
                    }
                }
                else if( strParam.equals( RJDGDFOProperties.ARGUMENT_FLAG + RJDGDFOProperties.PRINT_HELP ) )
                {
                    // Flag options take no value. The key itself is stored as the value so the
                    // property becomes non-null, which is all isPrintHelp tests.
                    String strKey = RJDGDFOProperties.PRINT_HELP;
                    String strValue = strKey;
                    m_clsApplicationProperties.setProperty( strKey, strValue );
                    System.out.println( strKey );
                }
                else if( strParam.equals( RJDGDFOProperties.ARGUMENT_FLAG + RJDGDFOProperties.DEBUG_MODE ) )
                {
                    // Setting this property turns on debug mode everywhere isDebugMode is
                    // consulted, including the connection checks after the loop, startLookup,
                    // logoff and polling.
                    String strKey = RJDGDFOProperties.DEBUG_MODE;
                    String strValue = strKey;
                    m_clsApplicationProperties.setProperty( strKey, strValue );
                    System.out.println( strKey );
                }
                else if( strParam.equals( RJDGDFOProperties.ARGUMENT_FLAG + RJDGDFOProperties.CONNECTION_ADDRESS ) )
                {
                    String strValue = null;
                    try
                    {
                        strValue = parameters[ nCount++ ];
                    }
                    catch( ArrayIndexOutOfBoundsException exp )
                    {
                        boolReturn = false;
                        break;
                    }
                    if( strValue.startsWith( RJDGDFOProperties.ARGUMENT_FLAG ) )
                    {
                        boolReturn = false;
                        break;
                    }
                    else
                    {
                        String strKey = RJDGDFOProperties.CONNECTION_ADDRESS;
                        m_clsApplicationProperties.setProperty( strKey, strValue );
                        System.out.println( new StringBuffer().append( strKey ).append( "=" ).append( strValue ).toString() );
                    }
                }
                else if( strParam.equals( RJDGDFOProperties.ARGUMENT_FLAG + RJDGDFOProperties.CONNECTION_USER ) )
                {
                    // The user name is read only in debug mode, both by the check after the loop
                    // and by startLookup's license call.
                    String strValue = null;
                    try
                    {
                        strValue = parameters[ nCount++ ];
                    }
                    catch( ArrayIndexOutOfBoundsException exp )
                    {
                        boolReturn = false;
                        break;
                    }
                    if( strValue.startsWith( RJDGDFOProperties.ARGUMENT_FLAG ) )
                    {
                        boolReturn = false;
                        break;
                    }
                    else
                    {
                        String strKey = RJDGDFOProperties.CONNECTION_USER;
                        m_clsApplicationProperties.setProperty( strKey, strValue );
                        System.out.println( new StringBuffer().append( strKey ).append( "=" ).append( strValue ).toString() );
                    }
                }
                else if( strParam.equals( RJDGDFOProperties.ARGUMENT_FLAG + RJDGDFOProperties.CONNECTION_PASSWORD ) )
                {
                    // Unlike the other value options, a missing or flag-like password does not
                    // fail the parse. The password is stored as an empty string instead.
                    String strValue = null;
                    try
                    {
                        strValue = parameters[ nCount++ ];
                    }
                    catch( ArrayIndexOutOfBoundsException exp )
                    {
                        // Reached when the password option is the last argument. The empty string
                        // is stored, and the debug check later rejects it if a connection address
                        // was given.
                        strValue = "";
                    }
                    if( strValue.startsWith( RJDGDFOProperties.ARGUMENT_FLAG ) )
                    {
                        // nCount has already moved past this flag-like value, so the option it
                        // names is skipped. For example, a following debug flag is not parsed.
                        strValue = "";
                    }
                    String strKey = RJDGDFOProperties.CONNECTION_PASSWORD;
                    // Only the masked text is echoed below, but the plain value stays in the
                    // properties until logoff removes the key before storing.
                    m_clsApplicationProperties.setProperty( strKey, strValue );
                    // パスワードは表示しない
                    System.out.println( new StringBuffer().append( strKey ).append( "=" ).append( "********" ).toString() );
                }
                else
                {
                    // Illegal Parameter
                    boolReturn = false;
                    // Any unrecognised option rejects the whole command line and stops parsing at
                    // that point.
                    System.out.println( new StringBuffer().append( "Found an Illegal Argument : [" ).append( strParam ).append( "]" ).toString() );
                    break;
                }
            }
        } ///// End of while( nCount < parameters.length )

        // Runs after the loop, so the debug flag may appear before or after the connection
        // options. It is skipped once the parse has already failed.
        if( isDebugMode() == true && boolReturn == true )
        {
            String strKey = "";
            String strValue = "";

            strKey = RJDGDFOProperties.CONNECTION_ADDRESS;
            strValue = m_clsApplicationProperties.getProperty( strKey );
            // Without a connection address, debug mode adds no connection requirements and falls
            // back to the normal registry lookup.
            if( strValue == null || strValue.trim().equals( "" ) )
            {
                // 接続先の指定が無い場合は何もしない。
            }
            else
            {
                // 他の接続情報のプロパティ値を調べる。
                strKey = RJDGDFOProperties.CONNECTION_USER;
                // An address needs a user. A missing user, or one made only of whitespace, fails
                // the parse.
                strValue = m_clsApplicationProperties.getProperty( strKey );
                if( strValue == null || strValue.trim().equals( "" ) )
                {
                    // Parsing does not stop at this point. The lock-user default below is still
                    // applied, but the final result remains false.
                    boolReturn = false;
                }
                else
                {
                    strKey = RJDGDFOProperties.CONNECTION_PASSWORD;
                    // The password is checked the same way, so the empty value stored for a
                    // missing password fails here whenever an address is set.
                    strValue = m_clsApplicationProperties.getProperty( strKey );
                    if( strValue == null || strValue.trim().equals( "" ) )
                    {
                        boolReturn = false;
                    }
                    else
                    {
                        // プロパティを入れ替え
                        strKey = RJDGDFOProperties.RMI_REGISTORY;
                        // With address, user and password all present, the registry value is
                        // replaced by the literal. startLookup later overwrites it with the bind
                        // name returned by the license check.
                        m_clsApplicationProperties.setProperty( strKey, DUMMYSTRING );
                    }
                }
            }

            // In debug mode a blank lock user is also filled in, so debug runs need no lock-user
            // option. The polling thread skips the user check in this mode anyway.
            strKey = RJDGDFOProperties.LOCK_USER;
            strValue = m_clsApplicationProperties.getProperty( strKey );
            if( strValue == null || strValue.trim().equals( "" ) )
            {
                // プロパティをダミーとする。
                m_clsApplicationProperties.setProperty( strKey, DUMMYSTRING );
            }
            else
            {
                // プロパティを更新しない。
            }
        } ///// End of if( isDebugMode() == true && boolReturn == true )

        // Only a parse that is still successful reaches the final check that the registry and lock
        // user are present.
        if( boolReturn == true )
        {
            // Both properties must be non-blank, from the command line or from the loaded file.
            // For example, a normal run with only a registry given returns false.
            String[] strOptions = { RJDGDFOProperties.RMI_REGISTORY, RJDGDFOProperties.LOCK_USER };
            for( int nIndex = 0; nIndex < strOptions.length; nIndex++ )
            {
                String strPropertyName = strOptions[ nIndex ];
                String strValue = m_clsApplicationProperties.getProperty( strPropertyName );
                if( strValue == null || strValue.trim().equals( "" ) )
                {
                    boolReturn = false;
                    break;
                }
            }
        } ///// End of if( boolReturn == true )


        return( boolReturn );
    }

    /**
     *
     * 概要 : ヘルプを表示するか否かのフラグ
     *
     * 詳細 : ヘルプを表示するか否かのフラグを返す。
     *       true は表示する、false は表示しない。
     *
     * @return  true ヘルプを表示するか否かのフラグ
     */
    public boolean isPrintHelp()
    {
        // Presence of the help property alone decides the result. The stored value is never
        // inspected.
        boolean boolReturn = false;
        String strValue = getProperty( RJDGDFOProperties.PRINT_HELP );
        if( strValue != null )
        {
            boolReturn = true;
        }
        return( boolReturn );
    }

    /**
     *
     * 概要 : ヘルプを表示させる
     *
     * 詳細 : ヘルプを標準出力に表示させる
     *
     * @return  無し
     */
    public void printHelp()
    {
        // Uses the platform line separator, so the help text breaks lines correctly on each
        // operating system.
        String strCr = System.getProperty( "line.separator" );

        String strHELP = "";
        strHELP += "Usage : " + strCr;
        // The usage line depends on debug mode, which only shows correctly if
        // parseCommandlineStrings has already run.
        if( isDebugMode() == true )
        {
            strHELP += "    RJDGDStartupFileOperator [registory | [connection_address] [connection_user] [connection_passowrd]] {other options}" + strCr + strCr;
        }
        else
        {
            strHELP += "    RJDGDStartupFileOperator [registory] {other options}" + strCr + strCr;
        }

        strHELP += "Option List :" + strCr;

        strHELP += "    --registory <registory string>" + strCr;
        strHELP += "                : The registry name of RMI which carries out a look rise is specified." + strCr;
        strHELP += strCr;

        strHELP += "    --lock_user <user name>" + strCr;
        strHELP += "                : The name of the user who has covered the lock is specified." + strCr;
        strHELP += strCr;

        strHELP += "    --vender <vender code>" + strCr;
        strHELP += "                : The vender type of SVP is specified." + strCr;
        strHELP += strCr;

        strHELP += "    --polling_interval <interval time>" + strCr;
        strHELP += "                : The interval of polling is specified in a second." + strCr;
        strHELP += strCr;

        strHELP += "    --polling_interval <interval time>" + strCr;
        strHELP += "                : In order to discriminate Console ID is specified." + strCr;
        strHELP += strCr;

        strHELP += "    --log_level <level [1-9]>" + strCr;
        strHELP += "                : A log level is specified." + strCr;
        strHELP += strCr;

        strHELP += "    --log_file <log file name>" + strCr;
        strHELP += "                : A log file name is specified." + strCr;
        strHELP += strCr;

        strHELP += "    --help" + strCr;
        strHELP += "                : This help message is displayed." + strCr;
        strHELP += strCr;

        // The connection options are listed only in debug mode, matching the only mode in which
        // startLookup uses them.
        if( isDebugMode() == true )
        {
            strHELP += "    --connection_address <host address>" + strCr;
            strHELP += "                : When performing simple substance starting, the host address to connect is specified." + strCr;
            strHELP += strCr;

            strHELP += "    --connection_user <connectiong user>" + strCr;
            strHELP += "                : When performing simple substance starting, the user name to connect is specified." + strCr;
            strHELP += strCr;

            strHELP += "    --connection_password <connectiong user password>" + strCr;
            strHELP += "                : When performing simple substance starting, a user's password to connect is specified." + strCr;
            strHELP += strCr;
        }

        // The text goes to System.out, which goes to the log file if loadSettings has already
        // redirected it.
        System.out.println( strHELP );
        return;
    }

    /**
     *
     * 概要 :   検索リスナーを追加する
     *
     * 詳細 :   RMIの検索のリスナーを追加するための関数。
     *
     * @param   clsListener 追加するリスナークラスのオブジェクト。
     * @return  無し
     */
    public void addLookupListener( RJDGDLookupListener clsListener )
    {
        // There is no duplicate or null check. A listener added twice is notified twice per event,
        // and a null entry is skipped when events are sent.
        m_arlLookupListeners.add( clsListener );
        return;
    }

    /**
     *
     * 概要 :   検索リスナーを削除する
     *
     * 詳細 :   RMI検索のリスナーを削除するための関数。
     *
     * @param   clsListener 削除するリスナークラスのオブジェクト。
     * @return  無し
     */
    public void removeLookupListener( RJDGDLookupListener clsListener )
    {
        // ArrayList.remove matches with equals and drops only the first match, so a listener added
        // twice needs two removals.
        m_arlLookupListeners.remove( clsListener );
        return;
    }

    /**
     *
     * 概要 :   設定を設定ファイルから読み込む。
     *
     * 詳細 :   設定ファイルから設定を読み込み、必要なところに設定する。
     *
     * @return  無し
     */
    public void loadSettings()
    {
        // Applies only the polling interval, log level and log file keys. Every other key in the
        // properties is left for other code to read.
        RJDGDLogManager.putLog( RJDGDLogManager.LEVEL_EVENTTRACE, getClass().getName() + ":" + CLASSNAME, "call loadSettings( )" );

        // Every key is visited, including ones loaded from the file, so a log file named in the
        // saved properties is applied just like one given on the command line.
        Enumeration enm = m_clsApplicationProperties.keys();
        while( enm.hasMoreElements() )
        {
            String strKey = ( String ) enm.nextElement();

            if( strKey.equals( RJDGDFOProperties.VENDER_KIND ) )
            {
                // 何もしない
            }
            else if( strKey.equals( RJDGDFOProperties.POLLING_INTERVAL ) )
            {
                // The cast assumes the property values are strings, which holds for values put in
                // through setProperty.
                String strValue = ( String ) m_clsApplicationProperties.get( strKey );
                try
                {
                    // An invalid number keeps the previous interval, which is the default 5 at
                    // first. A negative value later makes the sleep in run throw
                    // IllegalArgumentException, and that ends polling through its catch block.
                    m_iPollingInterval = Integer.parseInt( strValue, 10 );
                }
                catch( NumberFormatException exp )
                {
                }
            }
            else if( strKey.equals( RJDGDFOProperties.CHANGE_LOGLEVEL ) )
            {
                String strValue = ( String ) m_clsApplicationProperties.get( strKey );
                try
                {
                    int nLevel = Integer.parseInt( strValue, 10 );
                    // The level is applied to RJDGDLogManager at once and affects all later putLog
                    // calls.
                    RJDGDLogManager.setOutputLevel( nLevel );
                }
                catch( NumberFormatException exp )
                {
                }
            }
            else if( strKey.equals( RJDGDFOProperties.LOG_FILENAME ) )
            {
                String strValue = ( String ) m_clsApplicationProperties.get( strKey );
                try
                {
                    // The file is opened in append mode under user.home, so output from earlier
                    // runs is kept.
                    FileOutputStream clsStream = new FileOutputStream( new StringBuffer().append( System.getProperty( "user.home" ) ).append( "/" ).append( strValue ).toString(), true );
                    RJDGDFOPrintOutStream clsPrint = new RJDGDFOPrintOutStream( clsStream );
                    RJDGDFOPrintErrStream clsPrintErr = new RJDGDFOPrintErrStream( clsStream );
                    // Standard output and standard error both end up writing to the same stream,
                    // so stack traces and console messages printed after this call go into the log
                    // file.
                    System.setOut( clsPrint );
                    System.setErr( clsPrintErr );
                }
                catch( Exception exp )
                {
                    // If the file cannot be opened, the error goes to the current System.err and
                    // the existing streams stay in place.
                    exp.printStackTrace( System.err );
                }
            }
        }

        return;
    }

    /**
     *
     * 概要 :   引数のウィンドウの位置調整をする
     *
     * 詳細 :   プロパティに保存された位置・サイズがあればそれを適用し、
     *         位置の指定が無ければ画面中央に配置する。
     *
     * @param  clsWindow データコントローラーがウィンドウの位置調整をするウィンドウオブジェクト。
     * @return  無し
     */
    public void adjustmentWindow( Window clsWindow )
    {
        // A null window is ignored without error.
        if( clsWindow != null )
        {
            int nPositionX = 0;
            int nPositionY = 0;
            int nWidth = 0;
            int nHeight = 0;
            Toolkit clsToolkit = Toolkit.getDefaultToolkit();
            Dimension clsScreenSize = clsToolkit.getScreenSize();
            // The default position and size below come from the window's current size, so the
            // window should be sized before this call.
            Dimension clsWindowSize = clsWindow.getSize();
            // The default centers the window at its own size. For example, a 1920x1080 screen
            // and an 800x600 window give (560, 240).
            nPositionX = ( clsScreenSize.width - clsWindowSize.width ) / 2;
            nPositionY = ( clsScreenSize.height - clsWindowSize.height ) / 2;
            // If no size was stored, the window keeps its own size, and setSize below just
            // reapplies it.
            nWidth = clsWindowSize.width;
            nHeight = clsWindowSize.height;

            try
            {
                // A missing key returns null, and Integer.parseInt throws NumberFormatException
                // for null. The empty catch therefore keeps the centred default.
                String strTemp = ( String ) m_clsApplicationProperties.get( RJDGDFOProperties.WINDOW_POSITION_X );
                nPositionX = Integer.parseInt( strTemp, 10 );
            }
            catch( NumberFormatException exp )
            {
            }

            try
            {
                // The Y position falls back to the centred default in the same way.
                String strTemp = ( String ) m_clsApplicationProperties.get( RJDGDFOProperties.WINDOW_POSITION_Y );
                nPositionY = Integer.parseInt( strTemp, 10 );
            }
            catch( NumberFormatException exp )
            {
            }

            try
            {
                // A stored width replaces the window's own width. No check against the screen size
                // is made.
                String strTemp = ( String ) m_clsApplicationProperties.get( RJDGDFOProperties.WINDOW_SIZE_W );
                nWidth = Integer.parseInt( strTemp, 10 );
            }
            catch( NumberFormatException exp )
            {
            }

            try
            {
                // A missing height falls back to the window's own height.
                String strTemp = ( String ) m_clsApplicationProperties.get( RJDGDFOProperties.WINDOW_SIZE_H );
                nHeight = Integer.parseInt( strTemp, 10 );
            }
            catch( NumberFormatException exp )
            {
            }

            // All four values are zero only when saved values or the defaults make them zero. For
            // example, a saved 0,0,0,0 leaves the window where it is.
            if( nPositionX == 0 && nPositionY == 0 && nWidth == 0 && nHeight == 0 )
            {
                // 何もしない
            }
            else
            {
                // 位置とサイズを変更する。
                clsWindow.setLocation( nPositionX, nPositionY );
                // The saved size is applied even when only the position was stored, and a 0x0
                // default from an unsized window is passed on unchanged.
                clsWindow.setSize( nWidth, nHeight );
            }
        }
        return;
    }

    /**
     *
     * 概要 : 引数のウィンドウの位置・サイズ情報を保存する。
     *
     * 詳細 : 引数のウィンドウの位置・サイズ情報をアプリケーションのプロパティデータに保存する
     *
     * @param    clsWindow 位置とサイズ情報を取り出すウィンドウオブジェクト。
     * @return   無し
     */
    public void saveWindowPosition( Window clsWindow )
    {
        if( clsWindow != null )
        {
            // Position and size are captured in screen coordinates, in the form adjustmentWindow
            // reads back.
            int nPositionX = clsWindow.getX();
            int nPositionY = clsWindow.getY();
            int nWidth = clsWindow.getWidth();
            int nHeight = clsWindow.getHeight();

            String strKey = RJDGDFOProperties.WINDOW_POSITION_X;
            String strValue = String.valueOf( nPositionX );
            // Only the in-memory properties change here. Because logoff does not remove these
            // keys, its store call writes them to the file.
            m_clsApplicationProperties.setProperty( strKey, strValue );

            strKey = RJDGDFOProperties.WINDOW_POSITION_Y;
            strValue = String.valueOf( nPositionY );
            m_clsApplicationProperties.setProperty( strKey, strValue );

            strKey = RJDGDFOProperties.WINDOW_SIZE_W;
            strValue = String.valueOf( nWidth );
            m_clsApplicationProperties.setProperty( strKey, strValue );

            strKey = RJDGDFOProperties.WINDOW_SIZE_H;
            strValue = String.valueOf( nHeight );
            m_clsApplicationProperties.setProperty( strKey, strValue );
        }

        return;
    }

    /**
     *
     * 概要 :   ファイナライズ
     *
     * 詳細 :   ガベージコレクト時のファイナライズ
     *
     */
    protected void finalize() throws Throwable
    {
        // Only drops references. No logoff, polling stop or property save happens here.
        m_arlLookupListeners = null;
        m_clsApplicationProperties = null;
        m_clsRMIObject = null;
        super.finalize();
    }

    /**
     *
     * 概要 :   ルックアップを開始する
     *
     * 詳細 :   SVPへのルックアップを開始する
     *
     */
    protected synchronized void startLookup()
    {
        // Runs under the instance lock, so it cannot interleave with logoff.
        RJDGDLogManager.putLog( RJDGDLogManager.LEVEL_EVENTTRACE, getClass().getName() + ":" + CLASSNAME, "call startLookup( )" );
        // ライセンスチェック
        int errorCode = 0;
        Exception error = null;
        RmiControlObj clsRmiControlObj = null;

        // Event ID 1 reaches each listener's lookupStart on its own thread, before any connection
        // attempt.
        sendLookupEvent( new RJDGDLookupEvent( this, 1, errorCode, error ) );
        // Each step adds 5 to the front panel's progress. That is 30 in total on the normal path
        // and 40 when the debug license check completes.
        RJDGDFOFrontPanel.addProgressValue( 5 );

        try
        {
            // A fixed half-second pause. An interrupt cuts it short and is otherwise ignored.
            Thread.sleep( 500 );
        }
        catch( InterruptedException exp )
        {
        }
        RJDGDFOFrontPanel.addProgressValue( 5 );

        // Only the debug path with a connection address looks up the control object. Debug mode
        // without an address goes straight to the registry lookup.
        if( isDebugMode() == true )
        {
            String strAddress = m_clsApplicationProperties.getProperty( RJDGDFOProperties.CONNECTION_ADDRESS );

            //// Debug Modeの場合
            if( strAddress != null )
            {
                String strTempURL = new StringBuffer().append( "rmi://" ).append( strAddress ).append( "/" ).append( "RMIControl" ).toString();
                String strUser = m_clsApplicationProperties.getProperty( RJDGDFOProperties.CONNECTION_USER );
                String strPassword = m_clsApplicationProperties.getProperty( RJDGDFOProperties.CONNECTION_PASSWORD );

                RJDGDLogManager.putLog( RJDGDLogManager.LEVEL_NORMAL, getClass().getName() + ":" + CLASSNAME, new StringBuffer().append( "Lookup [" ).append( "RmiControlObj" ).append( "] ..." ).toString() );
                try
                {
                    clsRmiControlObj = ( RmiControlObj ) Naming.lookup( strTempURL );
                    RJDGDFOFrontPanel.addProgressValue( 5 );

                    // The user and password come from the properties that parseCommandlineStrings
                    // checked as non-blank in this mode.
                    CheckRetObj clsCheckReturnObj = clsRmiControlObj.checkLicenseEx( strUser, strPassword, 0, 0, 10000, "" );
                    RJDGDFOFrontPanel.addProgressValue( 5 );

                    if( clsCheckReturnObj != null )
                    {
                        // These debug-level lines print the license check's result object and
                        // three of its fields.
                        RJDGDLogManager.putLog( RJDGDLogManager.LEVEL_DEBUG, getClass().getName() + ":" + CLASSNAME, new StringBuffer().append( "returnValue = " ).append( clsCheckReturnObj ).toString() );
                        RJDGDLogManager.putLog( RJDGDLogManager.LEVEL_DEBUG, getClass().getName() + ":" + CLASSNAME, new StringBuffer().append( "strRegBindName = " ).append( clsCheckReturnObj.strRegBindName ).toString() );
                        RJDGDLogManager.putLog( RJDGDLogManager.LEVEL_DEBUG, getClass().getName() + ":" + CLASSNAME, new StringBuffer().append( "nWarnningCode = " ).append( clsCheckReturnObj.nWarnningCode ).toString() );
                        RJDGDLogManager.putLog( RJDGDLogManager.LEVEL_DEBUG, getClass().getName() + ":" + CLASSNAME, new StringBuffer().append( "nOEMTYPE = " ).append( clsCheckReturnObj.nOEMTYPE ).toString() );

                        String strValue = clsCheckReturnObj.strRegBindName;
                        // The returned bind name replaces the registry property, so the lookup
                        // below connects to the object that the license check named.
                        m_clsApplicationProperties.setProperty( RJDGDFOProperties.RMI_REGISTORY, strValue );
                    }
                    else
                    {
                        // A null license result is treated as a failure with code pair 9211/6027.
                        // No exception is thrown; the error is carried in the end event.
                        RJDGDException clsLicenseException = new RJDGDException( 9211, 6027 );

                        errorCode = Integer.MIN_VALUE;
                        error =  clsLicenseException;
                    }
                }
                catch( ConnectException exp )
                {
                    // Connection failures, both plain and I/O, are mapped to RJDGDException(10,
                    // 6027).
                    exp.printStackTrace( System.err );
                    errorCode = Integer.MIN_VALUE;
                    error =  new RJDGDException( 10, 6027 );
                }
                catch( ConnectIOException exp )
                {
                    exp.printStackTrace( System.err );
                    errorCode = Integer.MIN_VALUE;
                    error =  new RJDGDException( 10, 6027 );
                }
                catch( Exception exp )
                {
                    // Any other exception, including a failed cast of the lookup result, is passed
                    // on in the end event as it is.
                    exp.printStackTrace( System.err );
                    errorCode = Integer.MIN_VALUE;
                    error =  exp;
                }
            }
        }


        RJDGDFOFrontPanel.addProgressValue( 5 );
        // The registry lookup runs only if the debug step succeeded or was skipped.
        if( errorCode == 0 )
        {
            // The property value is used directly as the Naming.lookup name. For example, a bare
            // name looks up that name in the local registry.
            String strTempURL = m_clsApplicationProperties.getProperty( RJDGDFOProperties.RMI_REGISTORY );
            RJDGDLogManager.putLog( RJDGDLogManager.LEVEL_NORMAL, getClass().getName() + ":" + CLASSNAME, new StringBuffer().append( "Lookup [" ).append( "RmiObj" ).append( "] ..." ).toString() );
            try
            {
                // The stub is stored before the probe call below, so a failed probe leaves the
                // field set even though the lookup counts as failed.
                m_clsRMIObject = ( RmiObj_03_03_00 ) Naming.lookup( strTempURL );
                // ルックアップしたオブジェクトへの疎通を確認する
                m_clsRMIObject.getDGDFOStatus( 16777216 );
            }
            catch( java.rmi.ServerException exp )
            {
                // Server, connection, not-bound and null-pointer failures all collapse to
                // RJDGDException(9211, 6023).
                exp.printStackTrace( System.err );
                errorCode = Integer.MIN_VALUE;
                error =  new RJDGDException( 9211, 6023 );
            }
            catch( java.rmi.ConnectException exp )
            {
                exp.printStackTrace( System.err );
                errorCode = Integer.MIN_VALUE;
                error =  new RJDGDException( 9211, 6023 );
            }
            catch( java.rmi.NotBoundException exp )
            {
                exp.printStackTrace( System.err );
                errorCode = Integer.MIN_VALUE;
                error =  new RJDGDException( 9211, 6023 );
            }
            catch( java.lang.NullPointerException exp )
            {
                exp.printStackTrace( System.err );
                errorCode = Integer.MIN_VALUE;
                error =  new RJDGDException( 9211, 6023 );
            }
            catch( Exception exp )
            {
                // Other exceptions are passed on without a stack trace. The end event is the only
                // place they show up.
                errorCode = Integer.MIN_VALUE;
                error =  exp;
            }
        }


        RJDGDFOFrontPanel.addProgressValue( 5 );

        if( errorCode == 0 )
        {
            RJDGDLogManager.putLog( RJDGDLogManager.LEVEL_NORMAL, getClass().getName() + ":" + CLASSNAME, "Loading Message ..." );
            try
            {
                String strPropKey = RJDGDFOProperties.VENDER_KIND;
                String strVender = m_clsApplicationProperties.getProperty( strPropKey );
                // Built only after a successful lookup, because it needs the stub. A missing
                // vendor property is passed as null.
                m_clsMessageManager = new RJDGDJWSMessageManager( m_clsRMIObject, strVender );
            }
            catch( Exception exp )
            {
                errorCode = Integer.MIN_VALUE;
                error =  exp;
            }
        }


        RJDGDFOFrontPanel.addProgressValue( 5 );

        // Event ID 16 reaches lookupEnd with errorCode and error in every case, so listeners learn
        // about both success and failure from this one event.
        sendLookupEvent( new RJDGDLookupEvent( this, 16, errorCode, error ) );

        RJDGDFOFrontPanel.addProgressValue( 5 );

        // Polling starts only after a fully successful lookup, so the thread always has a stub to
        // work with when it starts.
        if( errorCode == 0 )
        {
            RJDGDLogManager.putLog( RJDGDLogManager.LEVEL_NORMAL, getClass().getName() + ":" + CLASSNAME, "Operator Polling Start" );
            m_clsPolling = new FileOperatorPollingThread( this );
            m_clsPolling.pollingStart();
        }

        return;
    }

    /**
     *
     * 概要 :   ログオフする
     *
     * 詳細 :   ログオフするようにRMIに対し要求
     *
     */
    protected synchronized void logoff()
    {
        // Runs under the instance lock, like startLookup.
        RJDGDLogManager.putLog( RJDGDLogManager.LEVEL_EVENTTRACE, getClass().getName() + ":" + CLASSNAME, "call logoff( )" );
        // ログオフ
        if( m_clsPolling != null )
        {
            // Stops polling before the stub may be released, so pollingStop's final status write
            // still has m_clsRMIObject available.
            if( m_clsPolling.isAlive() == true )
            {
                m_clsPolling.pollingStop();
                m_clsPolling = null;
            }
        }

        if( m_clsRMIObject != null )
        {
            // The server logOff is sent only on the debug path with a connection address, which is
            // the path on which startLookup ran the license check. In every other case the stub is
            // kept.
            if( isDebugMode() == true )
            {
                if( m_clsApplicationProperties.getProperty( RJDGDFOProperties.CONNECTION_ADDRESS ) != null )
                {
                    try
                    {
                        m_clsRMIObject.logOff();
                        // The stub is cleared only after a successful logOff. On failure it stays
                        // set and the exception goes to the front panel.
                        m_clsRMIObject = null;
                    }
                    catch( RemoteException exp )
                    {
                        RJDGDFOFrontPanel.processException( exp );
                    }
                }
            }
        }

        // The command-line keys are removed before storing, so options, including the password,
        // are not written to the file. Window geometry and other keys are kept.
        m_clsApplicationProperties.remove( RJDGDFOProperties.RMI_REGISTORY );
        m_clsApplicationProperties.remove( RJDGDFOProperties.LOCK_USER );
        m_clsApplicationProperties.remove( RJDGDFOProperties.VENDER_KIND );
        m_clsApplicationProperties.remove( RJDGDFOProperties.POLLING_INTERVAL );
        m_clsApplicationProperties.remove( RJDGDFOProperties.WEBCONSOLE_ID );
        m_clsApplicationProperties.remove( RJDGDFOProperties.CHANGE_LOGLEVEL );
        m_clsApplicationProperties.remove( RJDGDFOProperties.LOG_FILENAME );
        m_clsApplicationProperties.remove( RJDGDFOProperties.PRINT_HELP );
        m_clsApplicationProperties.remove( RJDGDFOProperties.DEBUG_MODE );
        m_clsApplicationProperties.remove( RJDGDFOProperties.CONNECTION_ADDRESS );
        m_clsApplicationProperties.remove( RJDGDFOProperties.CONNECTION_USER );
        m_clsApplicationProperties.remove( RJDGDFOProperties.CONNECTION_PASSWORD );

        try
        {
            // Any failure to write the file is ignored without a message.
            m_clsApplicationProperties.store( PROPERTY_FILENAME, PROPERTY_HEADER );
        }
        catch( Exception exp )
        {
        }

        return;
    }

    /**
     *
     * 概要 :   Debugモードか否かのフラグ
     *
     * 詳細 :   Debugモードか否かのフラグを返す。
     *       true はDebugモード、false は通常モード。
     *
     * @return  true: Debugモードか否かのフラグ
     */
    protected boolean isDebugMode()
    {
        // The value is re-read from the properties on every call, so this stays consistent with
        // what parseCommandlineStrings stored.
        boolean boolReturn = false;
        String strValue = getProperty( RJDGDFOProperties.DEBUG_MODE );
        if( strValue != null )
        {
            boolReturn = true;
        }
        return( boolReturn );
    }

    /**
     *
     * 概要 :   RJDGDJWSDataControler インスタンスの初期化
     *
     * 詳細 :   全てのRJDGDJWSDataControler インスタンスの初期化を行う。
     *
     */
    private void initInstance()
    {
        // The listener list must exist before any add or send call, which is why it is created
        // first, in the constructor's path.
        m_arlLookupListeners = new ArrayList();
        // loadSettings may later replace this default with the stored or command-line interval.
        m_iPollingInterval = DEFAULT_INTERVAL;

        //// プロパティの読み込み
        m_clsApplicationProperties = new RJDGDFOProperties();
        try
        {
            // A missing or unreadable file, as on a first run, is ignored, and the new properties
            // object is used as it is.
            m_clsApplicationProperties.load( PROPERTY_FILENAME );
        }
        catch( Exception exp )
        {
        }

        return;
    }

    /**
     *
     * 概要 :   検索イベントを送信する
     *
     * 詳細 :   RMIルックアップ結果のイベントを発行する .
     *
     * @param   rjLookupEvent 発行するイベントオブジェクト
     *
     */
    private void sendLookupEvent( RJDGDLookupEvent rjLookupEvent )
    {
        // Called only from startLookup, with ID 1 before the connection attempts and ID 16 after
        // them.
        RJDGDLogManager.putLog( RJDGDLogManager.LEVEL_EVENTTRACE, getClass().getName() + ":" + CLASSNAME, "call sendLookupEvent( )" );

        // The final copy lets the anonymous thread classes below capture the event.
        final RJDGDLookupEvent currentEvent = rjLookupEvent;

        // Each listener gets its own new thread, so the caller does not wait for listener code,
        // and the order in which listeners run is not fixed.
        for( Iterator iterator = m_arlLookupListeners.iterator(); iterator.hasNext(); )
        {
            final RJDGDLookupListener listener = ( RJDGDLookupListener )iterator.next();
            if( listener != null )
            {
                int nID = currentEvent.getID();
                if( nID == 1 )
                {
                    // lookupStart runs on a separate thread, so it may still be running while
                    // startLookup goes on with the connection.
                    new Thread()
                    {
                        public void run()
                        {
                            listener.lookupStart( currentEvent );
                        }
                    }
                    .start();
                }
                else if( nID == 16 )
                {
                    // IDs other than 1 and 16 reach no listener. Only those two are ever sent
                    // here.
                    new Thread()
                    {
                        public void run()
                        {
                            listener.lookupEnd( currentEvent );
                        }
                    }
                    .start();
                }
            }
        }

        return;
    }


    /**
     *
     * 概要 :   ファイルオペレータのポーリングクラス
     *
     * 詳細 :   ファイルオペレータのポーリングクラス
     *
     */
    private static class FileOperatorPollingThread extends Thread
    {
        /**
         * Extends the outer log tag, so polling log lines can be told apart from the controller's
         * own.
         */
        private static final String CLASSNAME    =    RJDGDJWSDataControler.CLASSNAME + ".FileOperatorPollingThread";
        /**
         * Checked once per cycle at the top of the loop. After pollingStop sets it, the current
         * cycle and its sleep finish before the thread exits.
         */
        private boolean m_bRequestStop;
        /**
         * The class is static, so every use of the controller's stub, properties and interval goes
         * through this reference.
         */
        private final RJDGDJWSDataControler controler;

        /**
         * No RMI call happens here. The first status write happens in start.
         */
        public FileOperatorPollingThread( RJDGDJWSDataControler controler )
        {
            this.controler = controler;
            m_bRequestStop = false;
        }

        /**
         * Each cycle marks the status, reads the other status kind, checks the lock user, and then
         * either continues or throws. Every exception ends polling through the catch at the
         * bottom.
         */
        public void run()
        {
            try
            {
                // There is no interrupt handling. Stopping relies on the flag, or on an exception
                // thrown inside the cycle.
                while( m_bRequestStop == false )
                {
                    // Locks on the thread object, the same lock that start and pollingStop take,
                    // so their read-modify-write of status kind 33554432 never interleaves with
                    // this one.
                    synchronized( this )
                    {
                        // Read through the stub directly rather than the wrapper, so a
                        // RemoteException goes straight to the catch. A null stub gives a
                        // NullPointerException there instead.
                        int nFOStatus = controler.m_clsRMIObject.getDGDFOStatus( 33554432 );

                        // OR-ing keeps the other bits set. For example, a status of 0x10 becomes
                        // 0x30.
                        int nNewFOStatus = nFOStatus | 0x20;
                        controler.setFOStatus( 33554432, nNewFOStatus );

                        // From here on nFOStatus holds status kind 16777216, and every later bit
                        // test reads this value rather than the word just written.
                        nFOStatus = controler.getFOStatus( 16777216 );

                        ///// ユーザ制限処理
                        String strUserID = controler.m_clsRMIObject.getSetStatusEx();

                        // Builds a log line such as "WebConsole Status [u1:...]", showing the
                        // server's user ID and the kind-16777216 status in hex.
                        StringBuffer clsBuffer = new StringBuffer();
                        clsBuffer.append( "WebConsole Status [" );
                        clsBuffer.append( strUserID );
                        clsBuffer.append( ":" );
                        clsBuffer.append( RJDGDUtilities.convertToHexString( nFOStatus, 8 ) );
                        clsBuffer.append( "]" );
                        RJDGDLogManager.putLog( RJDGDLogManager.LEVEL_NORMAL, getClass().getName() + ":" + CLASSNAME, clsBuffer.toString() );

                        // Debug mode skips the user check entirely. The debug parse may have set
                        // the lock user to a literal that no server user matches.
                        if( controler.isDebugMode() == true )
                        {
                            ;
                        }
                        else
                        {
                            // 通常モードの時
                            String strChkUserID = controler.m_clsApplicationProperties.getProperty( RJDGDFOProperties.LOCK_USER );
                            // The server's user ID must equal the lock user exactly. For example,
                            // a lock user "u1" and a server user "u2", or a null user, end
                            // polling.
                            if( strUserID != null && strUserID.equals( strChkUserID ) )
                            {
                                ;
                            }
                            else
                            {
                                // 最上位ビットのフラグを立ててステータスを更新する
                                int nSTW = nNewFOStatus | 0x80000000;
                                // Uses the word written earlier in this cycle, so 0x30 becomes
                                // 0x80000030 before RJDGDException(9211, 6530) ends polling.
                                controler.setFOStatus( 33554432, nSTW );

                                // 例外を投げてポーリングを終了する
                                throw new RJDGDException( 9211, 6530 );
                            }
                        }

                        ///// ユーザ制限チェック終了

                        if( ( nFOStatus & 0x10 ) != 0 ||
                            ( nFOStatus & 0x20 ) != 0 )
                        {
                            // With bit 0x10 or 0x20 set, the cycle goes straight to the sleep, and
                            // the state bits below are not examined.
                            ;
                        }
                        else
                        {
                            // Reached only with both bits clear. Without the done or timeout bits
                            // the console is not started: outside debug mode this ends polling
                            // with 9211/6027; in debug mode polling goes on.
                            if( ( nFOStatus & 0x80018000 ) == 0 )
                            {
                                // In debug mode, polling goes on even though the state bits are
                                // all clear.
                                if( controler.isDebugMode() == true )
                                {
                                    ;
                                }
                                else
                                {
                                    // Outside debug mode, RJDGDException(9211, 6027) ends polling
                                    // after this message.
                                    System.out.println( "WebConsole is not started." );
                                    throw new RJDGDException( 9211, 6027 );
                                }
                            }
                            else
                            {
                                // Bit 0x8000 is treated as normal completion. The exception is
                                // shown through the front panel here and is passed again to the
                                // front panel by the catch at the end of run.
                                if( ( nFOStatus & 0x8000 ) != 0 )
                                {
                                    /// 正常処理終了
                                    System.out.println( "WebConsole is done." );
                                    RJDGDException clsOperatorException = new RJDGDException( 9211, 6027 );
                                    RJDGDFOFrontPanel.processException( clsOperatorException );
                                    throw clsOperatorException;
                                }
                                else
                                {
                                    //// タイムアウトの判定
                                    if( ( nFOStatus & 0x80010000 ) != 0 )
                                    {
                                        /// タイムアウト発生
                                        System.out.println( "WebConsole is timeout." );
                                        // This branch is reached only when some bit of 0x80018000
                                        // is set and 0x8000 is clear, so the timeout test holds
                                        // whenever it runs. For example, 0x10000 ends polling with
                                        // code 6030.
                                        throw new RJDGDException( 9211, 6030 );
                                    }
                                }
                            }
                        }
                    }

                    // The interval is read fresh each cycle, so a change made by loadSettings
                    // takes effect on the next sleep. An interval of 0 polls without any pause.
                    sleep( controler.m_iPollingInterval * 1000 );
                }
            }
            catch( Exception exp )
            {
                // Every exit other than the stop flag passes through here. pollingStop then sets
                // the stop flag and marks bit 0x8000 on the server.
                RJDGDFOFrontPanel.processException( exp );
                pollingStop();
            }
            return;
        }

        /**
         * Overrides Thread.start so that bit 0x10 of status kind 33554432 is set before the thread
         * runs.
         */
        public void start()
        {
            try
            {
                synchronized( this )
                {
                    int nStatus = controler.getFOStatus( 33554432 );
                    int nNewStatus = nStatus | 0x10;
                    controler.setFOStatus( 33554432, nNewStatus );
                }
                // Skipped if the status read or write throws. The thread then never runs, and
                // logoff sees it as not alive.
                super.start();
            }
            catch( Exception exp )
            {
                RJDGDFOFrontPanel.processException( exp );
            }
            return;
        }

        /**
         * Just calls start, which does the status write and launches the thread.
         */
        public void pollingStart()
        {
            start();
            return;
        }

        /**
         * The flag is set first, so even if the status write below fails, polling still ends after
         * its current cycle.
         */
        public void pollingStop()
        {
            m_bRequestStop = true;

            try
            {
                synchronized( this )
                {
                    int nStatus = controler.getFOStatus( 33554432 );
                    int nNewStatus = nStatus | 0x8000;
                    // ORs in 0x8000 and keeps the other bits. For example, 0x30 becomes 0x8030.
                    // Any failure here is ignored.
                    controler.setFOStatus( 33554432, nNewStatus );
                }
            }
            catch( Exception exp )
            {
            }
            return;
        }
    }
}
