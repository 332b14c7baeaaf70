/*
 * Tests the apply job end to end. model() builds the guard model on a given RJDataControl. apply()
 * starts an apply and blocks until the end listener reports. The tests check that a changed guard
 * status reaches the controller's m_guard array with no error items. They also check that deleting
 * a pattern whose file the controller no longer holds yields one error item naming that pattern.
 */
import static org.junit.Assert.*;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import sanproject.client.data.RJDataControl;
import sanproject.client.data.RJDataMsg;

/**
 * The apply job: the model made on the host's controller as RJDGDComPanel makes it.
 */
public class RJDGDApplyTest {

	/**
	 * The manager instance is discarded once createLDEVGuardDataControl has run, because the model
	 * is then reached through the static getDGDControler; initStructure loads it from ctl.
	 */
	static RJDGDDataControl model(RJDataControl ctl) throws Exception {
		new RJDGDDataManager(ctl).createLDEVGuardDataControl();
		RJDGDDataControl dgd = RJDGDDataManager.getDGDControler();
		dgd.initStructure();
		return dgd;
	}

	/**
	 * The listener is registered before applyStart so that an end reported at once is not missed.
	 * It writes into a one-element array because the anonymous class can only capture final
	 * locals. The latch makes the caller wait up to 10 seconds and fail the test otherwise.
	 */
	static boolean[] apply(RJDGDDataControl dgd) throws Exception {
		final CountDownLatch done = new CountDownLatch(1);
		final boolean[] result = new boolean[1];
		dgd.addApplyEndListener(new RJDGDApplyEndListener() {
			public void applyEnd(boolean isApply, RJDataMsg msg) {
				result[0] = isApply;
				done.countDown();
			}
		});
		dgd.applyStart();
		assertTrue(done.await(10, TimeUnit.SECONDS));
		return result;
	}

	@Test
	public void changedGuardStatusReachesTheSubsystem() throws Exception {
		RJDataControl ctl = new RJDataControl();
		RJDGDDataControl dgd = model(ctl);
		assertTrue(dgd.getGuardPatternOfDkc().setGuardStatus(0, 3, RJDGDGuardPatternCom.GUARD_RO));
		assertTrue(apply(dgd)[0]);
		assertEquals(RJDGDGuardPatternCom.GUARD_RO, ctl.m_guard[0][3]);
		assertEquals(0, dgd.getErrInfo().length);
	}

	@Test
	public void itemAnsweredWithErrorIsListed() throws Exception {
		RJDataControl ctl = new RJDataControl();
		RJDGDDataControl dgd = model(ctl);
		RJDGDGuardPattern gone = dgd.getGuardPattern()[1];
		// Removing the file from the controller first makes the host answer the delete item with
		// ERR_NO_FILE, which the error list must then carry.
		ctl.m_mapFiles.remove(gone.getName());
		dgd.deleteGuardPattern(gone);
		assertFalse(apply(dgd)[0]);
		RJDGDErrInfo[] errs = dgd.getErrInfo();
		assertEquals(1, errs.length);
		assertEquals(gone.getName(), errs[0].getLocation());
		assertEquals(RJDataControl.ERR_NO_FILE, errs[0].getErc());
	}
}
