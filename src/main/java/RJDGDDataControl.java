/*
 * Holds the client-side guard state and runs every server exchange for it. The state is one DKC
 * pattern built from LDEV guard, CULDEV and VTOC data, a sorted list of file patterns, and a
 * pattern staged for DKC setup; initStructure reloads all of it. Each server query follows the
 * same sequence: wait until the shared RJDataControl is idle, issue the request, poll its end
 * flag, turn a nonzero end status into an RJDGDException, and only then read the result.
 * applyStart clears old errors and starts an RJDGDApplyThread with this object. getApplyData,
 * setApplyData and createErrInfo cover the apply steps: collecting setup data, the round trip, and
 * turning returned error fields into the list that getErrInfo reads.
 */
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import sanproject.client.data.RJDataCULDEV;
import sanproject.client.data.RJDataControl;
import sanproject.server.data.DGDgetGuardFile;
import sanproject.server.data.DGDgetLdevGuard;
import sanproject.server.data.DGDgetVtocArea;
import sanproject.server.data.DGDsetGuardFile;
import sanproject.server.data.DGDsetLdevGuard;
import sanproject.server.data.DGDsetVtocArea;

public class RJDGDDataControl{
	/**
	 * The runtime class name, used as the tag on every log line this object writes.
	 */
	private final String		logName			= this.getClass().getName();
	private RJDataControl		_dctl			= null;
	/**
	 * Holds RJDGDErrInfo objects. applyStart and addUploadFilesToPatternList clear it,
	 * createErrInfo replaces it, and getErrInfo copies it out.
	 */
	private ArrayList			_errList		= null;		//エラー情報のリスト
	/**
	 * getApplyEndListener returns this list itself, so callers see and change the live
	 * registration.
	 */
	private ArrayList			_applyEndListener		= null;		//適用終了リスナーのリスト
	/**
	 * File patterns, capped at RJDGDDefine.MAX_GRD_FILES entries not marked deleted, with no two
	 * entries sharing a toString. initStructure sorts it with Collections.sort, so its elements
	 * must be mutually Comparable.
	 */
	private ArrayList			_guardFiles		= null;		//ガードファイル群
	private RJDGDGuardPattern	_guardDkc		= null;		//DKC Guard情報
	/**
	 * Set to null at the start of initStructure; enterSetupToDkc replaces it only while
	 * canEnterSetupToDkc holds.
	 */
	private RJDGDGuardPattern	_guardSetup		= null;		//ガード情報セットアップ用

	/**
	 * Position values stamped on exceptions and error entries: ERP_CLIENT for failures detected
	 * here, ERP_HIC for error fields in guard-file and returned setup data, and ERP_JNI for
	 * upload-file errors.
	 */
	private static int			ERP_CLIENT		= 9210;				//JNIエラー部位(クライアント)
	private static int			ERP_HIC			= 9205;			//JNIエラー部位(HICエラー)
	private static int			ERP_JNI			= 9207;			//JNIエラー部位(JNI)
	/**
	 * Any end status or error field other than this value is treated as a failure.
	 */
	private static int			ERC_NORMAL			= 0;			//JNIエラーコード(正常)

	private boolean				inhNoMfVolMsg	= false;	//MFボリューム無しのメッセージを一回だけ出すためのフラグ

	/**
	 * Builds a bare DKC pattern without contacting the server and clears the RJDGDErrInfo message
	 * cache; file patterns stay empty until initStructure runs.
	 */
	public RJDGDDataControl(RJDataControl dctl) throws RJDGDException{
		_dctl		= dctl;
		_errList		= new ArrayList();

		_applyEndListener = new ArrayList();
		_guardFiles		= new ArrayList();
		_guardDkc		= new RJDGDGuardPatternOfDkc(this);	//初期化
		RJDGDErrInfo.msgCacheClear();
	}

	/**
	 * DGD情報構造体初期化
	 */
	public void initStructure() throws RJDGDException{
		RJDGDLogManager.putLog(logName, "Initialize start");
		try{
			// Clearing the staged pattern first lets enterSetupToDkc below accept the new DKC
			// pattern, because canEnterSetupToDkc refuses only when a modified DKC pattern is
			// already staged.
			_guardSetup		= null;
			_guardFiles.clear();							//初期化
			_guardDkc		= new RJDGDGuardPatternOfDkc(this);

			// Three round trips in argument order: LDEV guard, CULDEV, VTOC. The first one that
			// fails throws, leaving _guardFiles empty.
			_guardDkc = new RJDGDGuardPatternOfDkc(this, getLdevGuard(), getCULDEV(), getVtocArea());
			enterSetupToDkc(_guardDkc);
			// addGuardPattern silently drops names beyond the limit and patterns whose content
			// duplicates an existing one.
			String[] fileNames = getGuardFileList();
			for(int i = 0; i < fileNames.length; i++){
				addGuardPattern(new RJDGDGuardPatternOfFile(this, fileNames[i]));
			}
			Collections.sort(_guardFiles);
		} catch(RJDGDException e){
			RJDGDLogManager.putLog(logName, e.getMessage());
			RJDGDLogManager.putLog(logName, "Initialize abnormal end");
			throw e;
		} catch(Exception e){
			RJDGDLogManager.putLog(logName, e.getMessage());
			e.printStackTrace();
			throw new RJDGDException(ERP_CLIENT, 7060);
		}

		// This check runs only after a complete load, so the structure is fully built even when
		// 8112 is thrown; in that case "Initialize end" is not logged.
		if(!((RJDGDGuardPatternOfDkc)_guardDkc).hasMfVol() && !inhNoMfVolMsg){
			inhNoMfVolMsg = true;
			throw new RJDGDException(ERP_CLIENT, 8112);
		}
		RJDGDLogManager.putLog(logName, "Initialize end");
	}

	/**
	 * ArrayList accepts the same listener twice, and remove drops only its first occurrence.
	 */
	public boolean addApplyEndListener(RJDGDApplyEndListener l){
		return _applyEndListener.add(l);
	}

	public boolean removeApplyEndListener(RJDGDApplyEndListener l){
		return _applyEndListener.remove(l);
	}

	public List getApplyEndListener(){
		return _applyEndListener;
	}

	/**
	 * Collects setup data from the DKC pattern first, then from each file pattern in list order,
	 * skipping any whose isModify is false; because flags stay set, a repeated call includes the
	 * same patterns again.
	 */
	public List getApplyData(){
		ArrayList ret = new ArrayList();		//返答用
		ArrayList patterns = new ArrayList();	//FOに渡す必要があるパターンを、一端保持する
		patterns.add(_guardDkc);
		patterns.addAll(_guardFiles);
		RJDGDGuardPattern pt = null;
		for(Iterator i = patterns.iterator() ; i.hasNext() ;){
			pt = (RJDGDGuardPattern)i.next();
			if(pt.isModify()){
				ret.addAll(pt.getSetupData());
				//modifyフラグはclearしない
			}
		}
		return ret;
	}

	/**
	 * Returns once t.start() does; the apply itself runs on the new thread.
	 */
	public void applyStart() throws RJDGDException{
		_errList.clear();					//エラー情報リスト初期化
		RJDGDApplyThread t = new RJDGDApplyThread(_dctl, this);

		t.start();
	}

	/**
	* 概要説明 : LDEVGuard設定データからエラーオブジェクト生成
	* @param ldev LDEVGuard設定データ
	* @return エラーオブジェクトリスト
	*/
	private static ArrayList createLdevGuardErrInfo(DGDsetLdevGuard ldev){
		// Emits one entry per nonzero cell of the two-dimensional error grid, keyed by row and
		// column; for example error[1][3] = 5 yields RJDGDErrInfo(1, 3, ERP_HIC, 5).
		ArrayList a = new ArrayList();
		for(int i = 0; i < ldev.error.length; i++){
			for(int j = 0; j < ldev.error[i].length; j++){
				if(ldev.error[i][j] != ERC_NORMAL){
					a.add(new RJDGDErrInfo(i, j, ERP_HIC, ldev.error[i][j]));
				}
			}
		}
		return a;
	}

	/**
	* 概要説明 : ガードファイル設定データからエラーオブジェクト生成
	* @param gdf ガードファイル設定データ
	* @return エラーオブジェクトリスト
	*/
	private static ArrayList createGuardFileErrInfo(DGDsetGuardFile gdf){
		// Yields at most one entry, identified by the file name.
		ArrayList a = new ArrayList();
		if(gdf.error != ERC_NORMAL){
			a.add(new RJDGDErrInfo(gdf.name, ERP_HIC, gdf.error));
		}
		return a;
	}

	/**
	* 概要説明 : VTOC設定データからエラーオブジェクト生成
	* @param va VTOC設定データ
	* @return エラーオブジェクトリスト
	*/
	private static ArrayList createVtocAreaErrInfo(DGDsetVtocArea[] va){
		// Yields one entry per element whose error is nonzero, identified by its cu and ldev
		// fields; an empty array yields an empty list.
		ArrayList a = new ArrayList();
		for(int i = 0; i < va.length; i++){
			if(va[i].error != ERC_NORMAL){
				a.add(new RJDGDErrInfo(va[i].cu, va[i].ldev, ERP_HIC, va[i].error));
			}
		}
		return a;
	}

	/**
	* 概要説明 : createErrInfoに渡されたエラーを解析
	* @exception ClassCastException 不正なエラー変換データが見つかった
	*/
	public void createErrInfo(Object[] errs) throws ClassCastException{
		// Starts a fresh list and dispatches each element by runtime type. The first unrecognised
		// element throws ClassCastException naming its class and keeps the entries gathered so
		// far; a null element fails on getClass with NullPointerException.
		_errList = new ArrayList();
		for(int i = 0; i < errs.length; i++){
			if(errs[i] instanceof DGDsetLdevGuard){
				//LDEVGUARD処理
				_errList.addAll(createLdevGuardErrInfo((DGDsetLdevGuard)errs[i]));
			} else if(errs[i] instanceof DGDsetGuardFile){
				//ガードファイル処理
				_errList.addAll(createGuardFileErrInfo((DGDsetGuardFile)errs[i]));
			} else if(errs[i] instanceof DGDsetVtocArea[]){
				//VTOC処理
				_errList.addAll(createVtocAreaErrInfo((DGDsetVtocArea[])errs[i]));
			} else {
				//例外を投げる
				throw new ClassCastException(errs[i].getClass().toString());
			}
		}
		RJDGDLogManager.putLog(logName, _errList.size() + "errors created.");
	}

	/**
	* 概要説明 : エラーリストを返す
	* @return エラーオブジェクトリスト
	*/
	public RJDGDErrInfo[] getErrInfo(){
		// Copies into a new array, so changes to the array do not reach _errList; the elements are
		// the same RJDGDErrInfo objects.
		RJDGDErrInfo[] ret = new RJDGDErrInfo[_errList.size()];
		for(int i = 0; i < ret.length; i++){
			ret[i] = (RJDGDErrInfo)_errList.get(i);
		}
		return ret;
	}

	/**
	* 概要説明 : DKCガードパターンを返す
	* @return DKCガードパターン
	*/
	public RJDGDGuardPattern getGuardPatternOfDkc(){
		return _guardDkc;
	}

	/**
	* 概要説明 : アップロードファイルの内容でDkcGuardPatternのガード状態を更新する
	*/
	public void updateGuardPatternOfDkc()  throws RJDGDException{
		// Fetches one upload file and copies each guard[x][y] into the DKC pattern at the same
		// indices. Any exception other than RJDGDException becomes client error 7060 carrying the
		// original message.
		try{
			DGDgetLdevGuard gd = getUploadFile();
			for(int x = 0; x < gd.guard.length; x++){
				for(int y = 0; y < gd.guard[x].length; y++){
					_guardDkc.setGuardStatus(x, y, gd.guard[x][y]);
				}
			}
		} catch(RJDGDException e){
			throw e;	//そのまま投げつける
		} catch(Exception e){
			throw new RJDGDException(ERP_CLIENT, 7060, e.getMessage());
		}
	}

	/**
	* 概要説明 : uploadファイルをパターンとして読み込む
	*/
	public void addUploadFilesToPatternList() throws RJDGDException{
		// Each uploaded file is tried on its own: an RJDGDException from building its pattern is
		// recorded with the file name, position and code, and the loop continues. A false return
		// from addGuardPattern (limit reached or duplicate) leaves no error entry.
		try{
			_errList.clear();
			DGDgetGuardFile[] f = getUploadFiles();
			for(int i = 0; i < f.length; i++){
				try{
					addGuardPattern(new RJDGDGuardPatternOfFile(this, f[i]).getCopy());	//コピーを渡す
				} catch(RJDGDException ex){
					_errList.add(new RJDGDErrInfo(f[i].name, ex.getPosition(), ex.getCode()));
				}
			}
		} catch(RJDGDException e){
			throw e;	//そのまま投げつける
		} catch(Exception e){
			throw new RJDGDException(ERP_CLIENT, 7060, e.getMessage());
		}
	}

	/**
	* 概要説明 : 現在アクティブ状態にあるGuardPattern数を返す
	* @return GuardPattern数
	*/
	public int getGuardPatternSize(){
		// Counts entries not marked deleted; for example, five entries with two marked deleted
		// give 3.
		int ret = 0;
		RJDGDGuardPattern[] pat = getGuardPattern();
		for(int i = 0; i < pat.length; i++){
			if(!pat[i].isDelete()){
				ret++;
			}
		}
		return ret;
	}

	/**
	* 概要説明 : GuardPatternを配列で返す
	* @return GuardPattern配列
	*/
	public RJDGDGuardPattern[] getGuardPattern(){
		// Snapshot in list order that includes patterns marked deleted but not the DKC pattern.
		RJDGDGuardPattern[] ret = new RJDGDGuardPattern[_guardFiles.size()];
		for(int i = 0; i < ret.length; i++){
			ret[i] = (RJDGDGuardPattern)_guardFiles.get(i);
		}
		return ret;
	}

	/**
	* 概要説明 : 現在登録がある全てのGuardPatternの名前を返す
	* メモ : GuardPatternの順番は変更されないことが前提なのに注意
	* @return GuardPattern名前配列
	*/
	public String[] getGuardNameList(){
		// Index i matches getGuardPattern()[i] as long as the list is not changed between the two
		// calls.
		String[] ret = new String[_guardFiles.size()];
		for(int i = 0; i < ret.length; i++){
			ret[i] = ((RJDGDGuardPattern)_guardFiles.get(i)).getName();
		}
		return ret;
	}

	/**
	* 概要説明 : パターンを登録する
	* @param in 新しいガードパターン
	* @return 登録が受け付けられた場合true, それ以外はfalse
	*/
	public boolean addGuardPattern(RJDGDGuardPattern in){
		// The limit counts only entries not marked deleted, but the duplicate scan compares
		// toString against every entry, deleted ones included. So text equal to a deleted pattern
		// is still refused, and when MAX_GRD_FILES entries are active the call returns false
		// without scanning.
		boolean ret = true;
		if(getGuardPatternSize() >= RJDGDDefine.MAX_GRD_FILES){
			//もう最大になってるのに入れるは受け付けられない
			ret = false;
		}
		if(ret){
			//内容が一致するものがないか検索
			for(Iterator i = _guardFiles.iterator(); i.hasNext(); ){
				if(((RJDGDGuardPattern)i.next()).toString().equals(in.toString())){
					ret = false;
					break;
				}
			}
		}
		if(ret){
			_guardFiles.add(in);
		}
		return ret;
	}

	/**
	* 概要説明 : ガードパターンを準備段階から削除する
	* コピーの場合はリストから取り除き、それ以外は削除の印をつけるだけ
	* @param old 削除対象ガードパターン
	*/
	public void deleteGuardPattern(RJDGDGuardPattern old){
		// The cast requires an RJDGDGuardPatternCom, otherwise ClassCastException. Copies are
		// removed using indexOf, which compares with equals, and a copy not in the list is
		// ignored. Other patterns stay in the list, so getGuardPattern still returns them while
		// getGuardPatternSize stops counting them.
		if( ((RJDGDGuardPatternCom)old).isCopy() ){	//コピーはリストから取り除く
			int i = _guardFiles.indexOf(old);
			if(i > -1){
				_guardFiles.remove(i);
			}
		} else {
			((RJDGDGuardPatternCom)old).delete();	//削除することを印づける
		}
	}

	/**
	* 概要説明 : DKCセットアップ情報格納用バッファにDKCガード情報を注入する
	* @param dkcGuard セットアップ対象のパターン
	*/
	public void enterSetupToDkc(RJDGDGuardPattern dkcGuard){
		// Does nothing when canEnterSetupToDkc is false, so a modified staged DKC pattern is never
		// overwritten.
		if(canEnterSetupToDkc()){
			_guardSetup = dkcGuard;
		}
	}

	/**
	* 概要説明 : DKCセットアップデータを返す
	*/
	public RJDGDGuardPattern getSetupToDkc(){
		return _guardSetup;
	}

	/**
	* 概要説明 : DKCガード情報を注入できるか(注入済のDKCパターンが変更中の場合は不可)
	*/
	public boolean canEnterSetupToDkc(){
		boolean ret = true;
		// Any staged object that is not a DKC pattern, null included, may be replaced.
		if(_guardSetup instanceof RJDGDGuardPatternOfDkc){
			ret = !((RJDGDGuardPatternOfDkc)_guardSetup).isModify();	//[modifyではない]を返す
		}
		return ret;
	}

	/**
	* 概要説明 : PP状態取得メソッド
	* @return PPOn時true
	*/
	public boolean getPpStat(){
		// The vendor-ID lookup runs only when the key check with "419" fails.
		boolean ret = false;
		ret = _dctl.getPPKeyData().CheckPP("419");
		if(!ret){
			//ベンダーIDが99の場合もPP有効とみなす
			ret = _dctl.getStartParamClass().getVenderID() == 99;
		}
		return ret;
	}
	/**
	* 概要説明 : DC結果をチェック
	* @exception RJDGDException 通信エラーが発生した場合
	*/
	private void chkDCResult() throws RJDGDException{
		// Polls every 100 ms with no timeout and keeps polling through interrupts. The end status
		// must hold the code at index 0 and the position at index 1; the exception is built as
		// (position, code).
		while(!_dctl.EndData){
			try{
				Thread.sleep(100);
			} catch(java.lang.InterruptedException e) {}
		}

		ArrayList re = _dctl.getEndStatus();
		int ercd = ((Integer)re.get(0)).intValue();
		int erpt = ((Integer)re.get(1)).intValue();
		if(ercd != ERC_NORMAL){
			throw new RJDGDException(erpt, ercd);
		}
	}

	/**
	 * Polls in 5 ms steps with no timeout, so no request from this class starts while
	 * getControlDoing reports one in progress.
	 */
	private void waitDataControl(){
		while(_dctl.getControlDoing().getDoing()){
			try{
				Thread.sleep(5);	//ウェイト
			} catch(java.lang.InterruptedException e) {}
		}
	}

	/************************************************************/
	/* 型紙提供メソッド(かた)                                   */
	/************************************************************/
	/**
	* 概要説明 : 型紙通信メソッドCULDEV(かた)
	* @return CULDEVデータ
	* @exception RJDGDException 通信エラーが発生した場合
	*/
	public RJDataCULDEV getCULDEV() throws RJDGDException{
		// Same request sequence as every query here; the result is read only after chkDCResult
		// returns normally.
		waitDataControl();
		_dctl.getCULDEV();
		try{
			chkDCResult();
		} catch(RJDGDException e){
			RJDGDLogManager.putLog(logName, "RJDGDException occurred : getCULDEV()");
			throw e;
		}
		RJDGDLogManager.putLog(logName, "Get CULDEV Data");
		return _dctl.getCULDEVClass();
	}

	/**
	* 概要説明 : 型紙通信メソッドLdevGuard情報取得(かた)
	* @return LdevGuardデータ
	* @exception RJDGDException 通信エラーが発生した場合
	*/
	public DGDgetLdevGuard getLdevGuard() throws RJDGDException{
		waitDataControl();
		_dctl.getLdevGuard();
		try{
			chkDCResult();
		} catch(RJDGDException e){
			RJDGDLogManager.putLog(logName, "RJDGDException occurred : getLdevGuard()");
			throw e;
		}
		RJDGDLogManager.putLog(logName, "Get DKC LDEV Guard Data");
		return _dctl.getLdevGuardData();
	}

	/**
	* 概要説明 : 型紙通信メソッドガードファイル名一覧取得(かた)
	* @return ガードファイル一覧
	* @exception RJDGDException 通信エラーが発生した場合
	*/
	public String[] getGuardFileList() throws RJDGDException{
		waitDataControl();
		_dctl.getGuardFileList();
		try{
			chkDCResult();
		} catch(RJDGDException e){
			RJDGDLogManager.putLog(logName, "RJDGDException occurred : getGuardFileList()");
			throw e;
		}
		String[] ret = _dctl.getGuardFileListData();
		RJDGDLogManager.putLog(logName, "Get Guard File List. (" + ret.length + " files)");
		return ret;
	}

	/**
	* 概要説明 : 型紙通信メソッドガードファイル取得(かた)
	* @param name ファイル名
	* @return ガードファイルデータ
	* @exception RJDGDException 通信エラーが発生した場合
	*/
	public DGDgetGuardFile getGuardFile(String name) throws RJDGDException{
		waitDataControl();
		_dctl.getGuardFile(name);
		try{
			chkDCResult();
		} catch(RJDGDException e){
			RJDGDLogManager.putLog(logName, "RJDGDException occurred : getGuardFile()");
			throw e;
		}
		RJDGDLogManager.putLog(logName, "Get Guard File Data. (" + name + ")");
		DGDgetGuardFile ret = _dctl.getGuardFileData();
		// The file record carries its own error field besides the transport status; a nonzero
		// value is rethrown with position ERP_HIC.
		if(ret.error != ERC_NORMAL){
			RJDGDLogManager.putLog(logName,
				"Get File Error occurred : ("
				+ ERP_HIC + ":" + ret.error + ")");
			throw new RJDGDException(ERP_HIC, ret.error);
		}

		return ret;
	}

	/**
	* 概要説明 : 型紙通信メソッドVTOC情報取得(かた)
	* @return VTOCデータ
	* @exception RJDGDException 通信エラーが発生した場合
	*/
	public DGDgetVtocArea[] getVtocArea() throws RJDGDException{
		waitDataControl();
		_dctl.getVtocArea();
		try{
			chkDCResult();
		} catch(RJDGDException e){
			RJDGDLogManager.putLog(logName, "RJDGDException occurred : getVtocArea()");
			throw e;
		}
		RJDGDLogManager.putLog(logName, "Get VTOC Data.");
		return _dctl.getVtocAreaData();
	}

	/************************************************************/
	/* 型紙提供メソッド(きた)                                   */
	/************************************************************/
	/**
	* 概要説明 : 型紙通信メソッドアップロードファイル(かた)
	* @return ガードファイルデータ
	* @exception RJDGDException 通信エラーが発生した場合
	*/
	public DGDgetGuardFile getUploadFile() throws RJDGDException{
		DGDgetGuardFile ret;
		waitDataControl();
		_dctl.getDGDUploadFile();
		try{
			chkDCResult();
		} catch(RJDGDException e){
			RJDGDLogManager.putLog(logName, "RJDGDException occurred : getUploadFile()");
			throw e;
		}
		ret = _dctl.getDGDUploadFileData();
		// A null record after a normal end status becomes client error 7444. A nonzero error field
		// uses position ERP_JNI, unlike getGuardFile, which uses ERP_HIC.
		if(ret == null){
			RJDGDLogManager.putLog(logName, "Get Upload Guard File Data is null!");
			throw new RJDGDException(ERP_CLIENT, 7444);
		}
		RJDGDLogManager.putLog(logName, "Get Upload Guard File Data. (" + ret.name + ")");
		if(ret.error != ERC_NORMAL){
			RJDGDLogManager.putLog(logName,
				"Get Upload Guard File Data Error occurred : ("
				+ ERP_JNI + ":" + ret.error + ")");
			throw new RJDGDException(ERP_JNI, ret.error);
		}
		return ret;
	}

	/**
	* 概要説明 : 型紙通信メソッドアップロードファイル(多重型)(かた)
	* @return ガードファイルデータ
	* @exception RJDGDException 通信エラーが発生した場合
	*/
	public DGDgetGuardFile[] getUploadFiles() throws RJDGDException{
		waitDataControl();
		_dctl.getDGDUploadFiles();
		try{
			chkDCResult();
		} catch(RJDGDException e){
			RJDGDLogManager.putLog(logName, "RJDGDException occurred : getUploadFiles()");
			throw e;
		}

		//正常値を取り出す
		DGDgetGuardFile[] ret = _dctl.getDGDUploadFilesData();
		RJDGDLogManager.putLog(logName, "Get Upload Guard File Data. (" + ret.length + " files)");
		return ret;
	}

	/**
	* 概要説明 : 型紙通信メソッド適用データ送信(かた)
	* @param items DGDset* データ
	* @return エラー欄が埋められた DGDset* データ
	* @exception RJDGDException 通信エラーが発生した場合
	*/
	public Object[] setApplyData(Object[] items) throws RJDGDException{
		// For createErrInfo to parse the returned array, each element must be a DGDsetLdevGuard, a
		// DGDsetGuardFile or a DGDsetVtocArea[].
		waitDataControl();
		_dctl.setDGDApply(items);
		try{
			chkDCResult();
		} catch(RJDGDException e){
			RJDGDLogManager.putLog(logName, "RJDGDException occurred : setApplyData()");
			throw e;
		}
		RJDGDLogManager.putLog(logName, "Set Apply Data. (" + items.length + " items)");
		return _dctl.getDGDApplyData();
	}

	/************************************************************/
	/* 制御系通信メソッド                                       */
	/************************************************************/
	public void setFOStatus(int fod, int status) throws RJDGDException{
		waitDataControl();
		_dctl.setDGDFOStatus(fod, status);
		try{
			chkDCResult();
		} catch(RJDGDException e){
			RJDGDLogManager.putLog(logName, "RJDGDException occurred : setFOStatus()");
			throw e;
		}
		RJDGDLogManager.putLog(logName, "Set File Operator Status(ID:" + fod + ", St:" + status + ")");
	}

	public int getFOStatus(int fod) throws RJDGDException{
		// ret is assigned only after a normal end status; a failure throws, so the initial 0 is
		// never returned.
		int ret = 0;
		waitDataControl();
		_dctl.getDGDFOStatus(fod);
		try{
			chkDCResult();
		} catch(RJDGDException e){
			RJDGDLogManager.putLog(logName, "RJDGDException occurred : getFOStatus()");
			throw e;
		}
		ret = _dctl.getDGDFOStatusData();	//成功値
		RJDGDLogManager.putLog(logName, "Get File Operator Status(ID:" + fod + ", St:" + ret + ")");
		return ret;
	}

	/*****************************************
	// 汎用文字操作
	*****************************************/
	/**
	* 概要説明 : 文字列を指定されたサイズに満たなかった場合、指定の文字で頭詰めする
	* @param fmtSize フォーマット後サイズ
	* @param preWord 頭詰め用文字
	* @param base 変換元文字列
	* @return 変換後の文字列
	*/
	public static String toPrefixString(int fmtSize, char preWord, String base){
		// Prepends preWord until the length reaches fmtSize; longer strings are returned whole.
		// For example (5, '0', "42") gives "00042".
		String pre = new String();
		for(int i = base.length(); i < fmtSize; i++){
			pre += preWord;
		}
		return pre + base;
	}

	/**
	* 概要説明 : 整数をフォーマットつきでHEX文字列に直します
	* @param fmtSize フォーマット後サイズ
	* @param base 変換元整数
	* @return 変換後の文字列
	*/
	public static String toPreHexString(int fmtSize, int base){
		// Uses lower-case hex from Integer.toHexString, zero-padded on the left; negatives keep
		// all eight two's-complement digits. For example (4, 255) gives "00ff" and (2, -1) gives
		// "ffffffff".
		String ret = new String();
		String buf = Integer.toHexString(base);
		for(int j = buf.length(); j < fmtSize; j++){
			ret += "0";
		}
		ret += buf;
		return ret;
	}
}
