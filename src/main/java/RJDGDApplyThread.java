/*
 * Sends the control's apply data when the thread runs and reduces the outcome to one position-code
 * pair. The pair is 0-0 when getErrInfo comes back empty, the first entry's pair when it does not,
 * the exception's pair for an RJDGDException, and ERP_CLIENT with 7060 for any other exception.
 * The pair is logged, turned into a message by RJCom.getMsg, and passed with the success flag to
 * every apply-end listener on this same thread.
 */
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import sanproject.client.com.RJCom;
import sanproject.client.data.RJDataControl;
import sanproject.client.data.RJDataMsg;

/**
 * Sends the apply data of RJDGDDataControl to the subsystem through its setApplyData request,
 * hands the answered items to createErrInfo, then tells every apply-end listener the result.
 */
public class RJDGDApplyThread extends Thread {
	private static final String	CLASSNAME		= "RJDGDApplyThread";
	private static int			ERP_CLIENT		= 9210;		//JNIエラー部位(クライアント)
	private static int			ERC_NORMAL		= 0;		//JNIエラーコード(正常)

	private RJDataControl		_dctl			= null;
	private RJDGDDataControl	_dgdCtl			= null;

	public RJDGDApplyThread(RJDataControl dctl, RJDGDDataControl dgdCtl){
		super(CLASSNAME);
		_dctl	= dctl;
		_dgdCtl	= dgdCtl;
	}

	public void run(){
		int erp = 0;
		int erc = ERC_NORMAL;
		try{
			List data = _dgdCtl.getApplyData();
			RJDGDLogManager.putLog(CLASSNAME, "Apply start. (" + data.size() + " items)");
			_dgdCtl.createErrInfo(_dgdCtl.setApplyData(data.toArray()));
			RJDGDErrInfo[] errs = _dgdCtl.getErrInfo();
			if(errs.length > 0){
				erp = errs[0].getErp();
				erc = errs[0].getErc();
			}
		} catch(RJDGDException e){
			erp = e.getPosition();
			erc = e.getCode();
		} catch(Exception e){
			RJDGDLogManager.putLog(CLASSNAME, e.toString());
			erp = ERP_CLIENT;
			erc = 7060;
		}
		RJDGDLogManager.putLog(CLASSNAME, "Apply end. (" + erp + "-" + erc + ")");
		// Success needs both parts to be 0; erp is compared with ERC_NORMAL, which holds 0.
		boolean isApply = (erp == ERC_NORMAL && erc == ERC_NORMAL);
		RJDataMsg msg = RJCom.getMsg(_dctl, erp, erc);
		// Iterating a copy lets a listener add or remove listeners inside applyEnd without
		// breaking the loop.
		for(Iterator i = new ArrayList(_dgdCtl.getApplyEndListener()).iterator(); i.hasNext(); ){
			((RJDGDApplyEndListener)i.next()).applyEnd(isApply, msg);
		}
	}
}
