/*
 * Builds and serves a process-wide table of display messages keyed by "first/second" decimal
 * strings, and shows them in Swing dialogs. A static initializer seeds a few fixed entries. Each
 * constructed instance then fetches a MsgIndex table and server and client message tables through
 * the RMI object, and indexes the two message tables by their first tab-separated field. For every
 * MsgIndex row it copies the referenced message into the shared static map, overwriting any entry
 * with the same key. The static lookup and dialog methods read that map, so entries an instance
 * loads are seen by all later callers, and a missed key yields a placeholder message rather than
 * null.
 */
import java.awt.Component;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;

import javax.swing.JOptionPane;

import sanproject.client.data.RJDataMsg;
import sanproject.server.data.ChangeDataOneLine;
import sanproject.server.data.GetRmiException;
import sanproject.server.data.RmiObj;

/**
 * メッセージ情報を管理するクラスです。
 */
public class RJDGDJWSMessageManager
{
	/*
	 *クラス定数
	 */
	private static final String CLASSNAME = "RJDGDJWSMessageManager";
	
	/** Serverのメッセージ */
	private static final String SERVER_TYPE = "0";
	
	/** Clientのメッセージ */
	private static final String CLIENT_TYPE = "1";
	
	/*
	 *クラス変数
	 */
	/** エラーコードをキーとし、メッセージを前もって保持するためのHashMap */
	private static HashMap m_hmpMessageHash = new HashMap(0);

	/*
	 *メンバー変数
	 */
	/** データ取得するためのインターフェースオプジェクト */
	private RmiObj m_clsRmiObject;

	/** OEMTypeの値 */
	private String m_strOEMType;
	
	
	/* 
	 * クラス初期化処理
	 */
	static 
	{
		////////////////
		// 全体のメッセージ
		////////////////

		String	lstrIconName = "1";			//汎用表示
		String	lstrErrCode = "5132";		//RMIのプロセスが同じｓｙｓｉｄで既に起動されています
		String	lstrPartId = "2";			//RMI

		// Keys take the form "<first>/<second>", e.g. "1/5132". getMessageObject rebuilds the same
		// form from its two int arguments, so getMessageObject(1, 5132) returns this entry unless
		// a loaded MsgIndex row has replaced it.
		String	lstrMsgKey =   lstrIconName + "/" + lstrErrCode;
		String	lstrMsgValue = "You cannot log on because the specified user ID is already being logged on,\n" +
								"or because the termination process in the previous logon was not performed properly.\n" +
								"In the latter case, wait for a while (By default, the RMI time-out period is 1 minutes)\n" +
								"and then log on.";

		// The code strings are parsed back to int for RJDataMsg; each must stay a plain decimal
		// number, or parseInt throws inside the static initializer and the class fails to load.
		RJDataMsg wkMsgData = new RJDataMsg(lstrMsgValue, "", Integer.parseInt(lstrIconName, 10), Integer.parseInt(lstrErrCode, 10), Integer.parseInt(lstrPartId, 10));

		m_hmpMessageHash.put(lstrMsgKey, wkMsgData);

		lstrIconName = "10";			//ステータス
		lstrErrCode = "6027";			//RMIのサーバー未起動
		lstrPartId = "2";			 	//RMI

		lstrMsgKey =   lstrIconName + "/" + lstrErrCode;
		lstrMsgValue = "A network error occurred, the server is not ready,\n" +
						"or an error occurred in the server.";

		wkMsgData  = new RJDataMsg(lstrMsgValue, "", Integer.parseInt(lstrIconName, 10), Integer.parseInt(lstrErrCode, 10), Integer.parseInt(lstrPartId, 10));

		m_hmpMessageHash.put(lstrMsgKey, wkMsgData);

		lstrIconName = "3";				//緊急停止
		lstrErrCode = "2033";			//未レディ
		lstrPartId = "3";				//netif

		lstrMsgKey =   lstrIconName + "/" + lstrErrCode;
		lstrMsgValue = "Server not yet ready or a process being executed.";

		wkMsgData  = new RJDataMsg(lstrMsgValue, "", Integer.parseInt(lstrIconName, 10), Integer.parseInt(lstrErrCode, 10), Integer.parseInt(lstrPartId, 10));

		m_hmpMessageHash.put(lstrMsgKey, wkMsgData);

		lstrIconName = "1";		//汎用表示
		lstrErrCode = "4004";		//エラー発生
		lstrPartId = "2";		//rmi

		lstrMsgKey =   lstrIconName + "/" + lstrErrCode;
		lstrMsgValue = "An error occurred. If this problem persists please call Support Center.";

		wkMsgData  = new RJDataMsg(lstrMsgValue, "", Integer.parseInt(lstrIconName, 10), Integer.parseInt(lstrErrCode, 10), Integer.parseInt(lstrPartId, 10));

		m_hmpMessageHash.put(lstrMsgKey, wkMsgData);

		///////////////
		//以下は４桁エラーをキーとし、
		//関連する２桁エラーコードは同じメッセージ
		///////////////

		lstrIconName = String.valueOf(9211);
		// Three entries share first part 9211 and the same text, so getMessageObject(9211, 6023),
		// (9211, 6027) and (9211, 6030) all return "Network error detected.".
		lstrErrCode = String.valueOf(6023);
		lstrPartId = "2";	//RMIPART

		lstrMsgKey =   lstrIconName + "/" + lstrErrCode;
		lstrMsgValue = "Network error detected.";

		wkMsgData  = new RJDataMsg(lstrMsgValue, "", Integer.parseInt(lstrIconName, 10), Integer.parseInt(lstrErrCode, 10), Integer.parseInt(lstrPartId, 10));
		m_hmpMessageHash.put(lstrMsgKey, wkMsgData);

		lstrIconName = String.valueOf(9211);
		lstrErrCode = String.valueOf(6027);
		lstrPartId = "2";	//RMIPART

		lstrMsgKey =   lstrIconName + "/" + lstrErrCode;
		lstrMsgValue = "Network error detected.";

		wkMsgData  = new RJDataMsg(lstrMsgValue, "", Integer.parseInt(lstrIconName, 10), Integer.parseInt(lstrErrCode, 10), Integer.parseInt(lstrPartId, 10));
		m_hmpMessageHash.put(lstrMsgKey, wkMsgData);

		lstrIconName = String.valueOf(9211);
		lstrErrCode = String.valueOf(6030);
		lstrPartId = "2";	//RMIPART

		lstrMsgKey =   lstrIconName + "/" + lstrErrCode;
		lstrMsgValue = "Network error detected.";

		wkMsgData  = new RJDataMsg(lstrMsgValue, "", Integer.parseInt(lstrIconName, 10), Integer.parseInt(lstrErrCode, 10), Integer.parseInt(lstrPartId, 10));
		m_hmpMessageHash.put(lstrMsgKey, wkMsgData);

	}

	/**
	 * 指定されたコンポーネント、エラー情報にあうメッセージを表示します。<br>
	 * @param inComponent 
	 * @param inPartId
	 * @param inErrorCode
	 */
	public static void showMessageDialog(Component inComponent, int inPartId, int inErrorCode)
	{
		// getMessageObject never returns null, because a miss gives a "No Message." object, so
		// this overload always shows a dialog.
		RJDataMsg wkMessage = getMessageObject(inPartId, inErrorCode);

		showMessageDialog(inComponent, wkMessage);
	}

	/**
	 * 指定されたコンポーネント、エラー情報にあうメッセージを表示します。<br>
	 * @param inComponent
	 * @param inRJJwsMessage
	 */
	public static void showMessageDialog(Component inComponent, RJDataMsg inRJJwsMessage)
	{
		int lintPartId = inRJJwsMessage.getPartId();
		int lintErrorCode = inRJJwsMessage.getErrorCode();
		String lstrMessage = inRJJwsMessage.getMessage();

		// Every message gets the same title from the guidance strings, not the message's own
		// title.
		String lstrTitle = RJDGDGuidanceManager.getString("STRING_DPT_EXTENDEDFILE");

		// アイコン種別からダイアログボックスのメッセージタイプを決める
		int lintMessageType = getMessageType(inRJJwsMessage);
		
		// Blocks the calling thread until the modal dialog is closed; inComponent only positions
		// it.
		JOptionPane.showMessageDialog(inComponent, lstrMessage, lstrTitle, lintMessageType);
	}

	/**
	 * メッセージのアイコン種別から、ダイアログボックスのメッセージタイプを決めます。<br>
	 * @param inRJJwsMessage
	 * @return JOptionPane のメッセージタイプ
	 */
	static int getMessageType(RJDataMsg inRJJwsMessage)
	{
		int lintIconName = 0;
		try
		{
			// An icon name that is null or not a decimal integer throws NumberFormatException and
			// leaves 0, which maps to an error dialog below.
			lintIconName = Integer.parseInt(inRJJwsMessage.getIconName());
		}
		catch (NumberFormatException e)
		{
			//特になにもしない
		}
		
		int lintMessageType = 0;
		// Example: icon 1 gives ERROR_MESSAGE, 5 gives WARNING_MESSAGE, and 10 or any other
		// unlisted value gives INFORMATION_MESSAGE.
		switch (lintIconName)
		{
		case 0:
		case 1:
			lintMessageType = JOptionPane.ERROR_MESSAGE;
			break;
		case 4:
		case 5:
			lintMessageType = JOptionPane.WARNING_MESSAGE;
			break;
		default:
			lintMessageType = JOptionPane.INFORMATION_MESSAGE;
			break;
		}
		
		return lintMessageType;
	}

	/**
	 * 指定されたエラー情報とクライアントにあうメッセージを返します。<br>
	 * @param inPartId RMIパートID
	 * @param inErrorCode  エラーコード
	 * @return RJDataMsgを返す。
	 */
	public static RJDataMsg getMessageObject(int inPartId, int inErrorCode)
	{
		RJDataMsg ret = null;

		//エラーコードからインデックスキーを生成
		String key = String.valueOf(inPartId) + "/" + String.valueOf(inErrorCode);

		if (m_hmpMessageHash != null)
		{
			// The map is static and shared, so the result depends on which instances have already
			// loaded their tables.
			ret = (RJDataMsg)m_hmpMessageHash.get(key);
		}

		//見つからなかった場合、汎用のエラーメッセージを渡す。
		if (ret == null)
		{
			// A new placeholder is built on each miss and is not stored, so unknown codes do not
			// grow the map.
			ret = new RJDataMsg("No Message.", "", inPartId, inErrorCode, 0);
		}

		return ret;
	}

	/**
	 * コンストラクタ<br>
	 * <br>
	 * メッセージマネージャークラスを初期化します。
	 */
	public RJDGDJWSMessageManager(RmiObj inRmiObject, String inOSConfig)
						throws RemoteException, GetRmiException
	{
		
		//引数をチェックする。
		if (inRmiObject == null)
		{
			// Only the RMI object is checked; a null OEM type is accepted, and getVenderSuffix
			// treats it as 0.
			throw new IllegalArgumentException("Argument is null.");
		}

		//フィールドにセットする。
		m_clsRmiObject = inRmiObject;
		m_strOEMType = inOSConfig;

		//メンバの初期化
		initInstance();
	}

	/**
	 * ガベージコレクタにより、リソースが解放されるときに実行されます。
	 */
	protected void finalize()
		throws Throwable
	{
		// Adds no cleanup of its own and only defers to the superclass.
		super.finalize();
	}

	/**
	 * 全メンバを初期化します。<br>
	 * <br>
	 * 
	 */
	private void initInstance()
						throws RemoteException, GetRmiException
	{
		String	lstrTableName;

		RJDGDLogManager.putLog(RJDGDLogManager.LEVEL_NORMAL, getClass().getName() + ":" + CLASSNAME, "Loding Message File [MsgIndex]");

		ChangeDataOneLine[] msgTableData;

		// One suffix names both message tables, e.g. "_J" gives "ServerIMessage_J" and
		// "ClientIMessage_J"; MsgIndex takes no suffix.
		String lstrVenderSuffix = getVenderSuffix();

		ChangeDataOneLine[] ServerTableData;
		ChangeDataOneLine[] ClientTableData;

		//サーバーのメッセージ情報ファイル
		lstrTableName = "ServerIMessage" + lstrVenderSuffix;

		// Each load is a remote call; a RemoteException or GetRmiException here propagates out of
		// the constructor.
		msgTableData = loadMessageFile("MsgIndex");

		//初期化ダイアログのプログレスの目盛を足す
		RJDGDFOFrontPanel.addProgressMaximum(msgTableData.length);

		//サーバーメッセージテーブル
		//FrontPanelのプログレスにProgress量セットする
		ServerTableData = loadMessageFile(lstrTableName);

		// All three row counts are added to the progress maximum before any row is processed. Each
		// row later advances progress by exactly one (table rows in convertToHashMap, MsgIndex
		// rows in the loop below), so the bar reaches its maximum when loading ends.
		RJDGDFOFrontPanel.addProgressMaximum(ServerTableData.length);

		//クライアントメッセージ情報ファイル
		lstrTableName = "ClientIMessage" + lstrVenderSuffix;

		//クライアントメッセージテーブル
		ClientTableData = loadMessageFile(lstrTableName);

		RJDGDFOFrontPanel.addProgressMaximum(ClientTableData.length);

		RJDGDLogManager.putLog(RJDGDLogManager.LEVEL_DEBUG, getClass().getName() + ":" + CLASSNAME, "Loading [" + "ServerIMessage" + lstrVenderSuffix + "] ...");

		// Rows that fail to parse are skipped, and a later row with the same first field replaces
		// an earlier one.
		HashMap ServerTableHash = convertToHashMap(ServerTableData);

		RJDGDLogManager.putLog(RJDGDLogManager.LEVEL_DEBUG, getClass().getName() + ":" + CLASSNAME, "Loading [" + "ClientIMessage" + lstrVenderSuffix + "] ...");

		HashMap ClientTableHash = convertToHashMap(ClientTableData);

		//MsgIndex
		for (int i = 0; i < msgTableData.length; i++)
		{
			String[] lastrParameter;
			ChangeDataOneLine datarow ;

			try
			{
				datarow = msgTableData[i];
				// A null row or null text throws here. The catch logs the 1-based row number,
				// advances progress by one and skips the row.
				StringTokenizer st = new StringTokenizer(datarow.strData, "\t");

				//リストから配列に変換
				lastrParameter = new String[st.countTokens()];

				for (int j = 0; j < lastrParameter.length; j++)
				{
					lastrParameter[j] = st.nextToken();
				}

			}
			catch (Exception e)
			{
				RJDGDLogManager.putLog(RJDGDLogManager.LEVEL_NORMAL, getClass().getName() + ":" + CLASSNAME, "Found 'MsgIndex' Error. [" + (i+1) + "]");

				//FrontPanelのプログレスに１進める
				RJDGDFOFrontPanel.addProgressValue(1);

				// Skipping is required because lastrParameter is unset, and the progress step was
				// already taken in the catch, so the step at the loop end must not run too.
				continue;
			}

			try
			{
				//HashMapにエラーコード（キー）とメッセージ（値）を保管する。
				//以下、MsgIndexの情報を拾う
				String	lstrSource = String.valueOf(Integer.parseInt(lastrParameter[0], 10));
				String	lstrErrorCode = String.valueOf(Integer.parseInt(lastrParameter[1], 10));
				String	lstrPartType = String.valueOf(Integer.parseInt(lastrParameter[2], 10));
				String	lstrIndex = String.valueOf(Integer.parseInt(lastrParameter[3], 10));

				HashMap hcHashMap;

				// Part type 0 selects the server table; every other value, including 1, selects
				// the client table.
				if (lstrPartType.equals(SERVER_TYPE))
				{
					hcHashMap = ServerTableHash;
				}
				else
				{
					hcHashMap = ClientTableHash;
				}

				//サーバか、クライアントのテーブル情報をロードする
				Object str = hcHashMap.get(lstrIndex);

				// The index is normalised but table keys are the raw first field, so index "007"
				// becomes "7" and finds only a row whose first field is exactly "7". An unmatched
				// index adds nothing and is not logged.
				if (str != null)
				{
					String[] sStr = (String [])str;
					String	lstrMsgKey = lstrSource + "/" + lstrErrorCode;
					// Table rows need at least four tab-separated fields; a shorter row throws
					// ArrayIndexOutOfBoundsException, which the catch below logs.
					String	lstrTitle = sStr[1];
					String	lstrSeverity = sStr[2];		//これはアイコンType
					String	lstrMsgValue = sStr[3];

					//msgのデータを作成
					RJDataMsg wkClsMessage = new RJDataMsg(lstrMsgValue,	lstrTitle, Integer.parseInt(lstrSource, 10), Integer.parseInt(lstrErrorCode, 10), Integer.parseInt(lstrSeverity, 10));

					// Writes into the static map, replacing any entry with the same key, including
					// fixed entries from the static initializer.
					m_hmpMessageHash.put(lstrMsgKey, wkClsMessage);
				}
			}
			catch (Exception e)
			{
				RJDGDLogManager.putLog(RJDGDLogManager.LEVEL_NORMAL, getClass().getName() + ":" + CLASSNAME, "Found 'MsgIndex' Error. [" + (i+1) + "]");
			}

			//FrontPanelのプログレスに１進める
			RJDGDFOFrontPanel.addProgressValue(1);

		}

	}


	/**
	 * 初期化ファイルをサーバーからローディングするメソッドです。<br>
	 * @param inTableName 初期化ファイル名
	 * @return   取得したデータ
	 */
	private ChangeDataOneLine[] loadMessageFile(String inTableName)
		throws RemoteException, GetRmiException
	{

		//データ配列
		ChangeDataOneLine [] lcaClsData = new ChangeDataOneLine[0];
		//テーブル名
		if (inTableName != null)
		{
			//テーブル名の配列を作成する。
			ArrayList larrString = new ArrayList();
			// The remote call takes a list of table names and returns a list of results; only the
			// first result is read, since one name is sent.
			larrString.add(inTableName);

			//テーブル名を引数にし、getDataChangeTable()を呼びます。
			ArrayList larrDataChange = m_clsRmiObject.getDataChangeTable(larrString);

			//getDataChangeTable()の戻り値はArrayListで、中にChangeData[](1次元)があるはず。
			if (larrDataChange != null)
			{
				//データを取得ためゼロ番目のを取り出す。
				lcaClsData = (ChangeDataOneLine [])larrDataChange.get(0);
			}
		}
		// A null name or a null remote result returns an empty array, so callers can read its
		// length; an empty result list makes get(0) throw IndexOutOfBoundsException.
		return lcaClsData;
	}

	/**
	 * データを解析して、HashMapに変換するメソッドです。<br>
	 * @param inClsData 初期化ファイルから取得した初期化データが含まれている配列
	 * @return     変換後のHashMap
	 */
	private HashMap convertToHashMap(ChangeDataOneLine[] inClsData)
	{

		HashMap lhcHashMap = new HashMap();

		// A null input yields an empty map and adds no progress.
		if (inClsData != null)
		{
			for (int i = 0; i < inClsData.length; i++)
			{
				ChangeDataOneLine datarow = inClsData[i];
				String[] lastrParameter;

				try
				{
					//データを解析する
					StringTokenizer st = new StringTokenizer(datarow.strData, "\t");

					//リストから配列に変換
					lastrParameter = new String[st.countTokens()];

					for (int j = 0; j < lastrParameter.length; j++)
					{
						lastrParameter[j] = st.nextToken();
					}

					//Keyは最初のデータ。
					lhcHashMap.put(lastrParameter[0], lastrParameter);

				}
				catch (Exception e)
				{
					RJDGDLogManager.putLog(RJDGDLogManager.LEVEL_NORMAL, getClass().getName() + ":" + CLASSNAME, "Found Format Error. [" + i + "]");
				}

				//FrontPanelのプログレスを増やす
				RJDGDFOFrontPanel.addProgressValue(1);

			}
		}

		return lhcHashMap;
	}

	/**
	 * 初期化フェイルのタイプ（vender）を取得するためのメソッドです。<br>
	 * <br>
	 * OEMTypeのビットからメッセージファイル名の接尾辞を決めます。<br>
	 * @return vender種類を表す文字列（空文字、_J、_HP、_HPJ のいずれか）
	 */
	private String getVenderSuffix()
	{
		//vender種類を表す文字列
		String ret = "";

		int OEMType;
		try
		{
			// parseInt throws NumberFormatException for null as well as for non-numeric text, so
			// both fall back to 0.
			OEMType = Integer.parseInt(m_strOEMType, 10);
		}
		catch (NumberFormatException e)
		{
			OEMType = 0;
		}
		// Bits 16-23 and 8-15 choose the suffix: 0x14000 (81920) gives "", 0x10000 (65536) gives
		// "_J", 0x4000 (16384) gives "_HP", and 0 gives "_HPJ".
		if ((OEMType & 0xff0000) == 0x10000)
		{
			if ((OEMType & 0xff00) == 0x4000)
			{
				ret  = "";
			}
			else
			{
				ret  = "_J";
			}
		}
		else
		{
			if ((OEMType & 0xff00) == 0x4000)
			{
				ret  = "_HP";
			}
			else
			{
				ret  = "_HPJ";
			}
		}

		return ret;
	}

}
