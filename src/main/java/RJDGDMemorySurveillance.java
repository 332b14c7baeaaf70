/**
 * VM のメモリ使用状況を定期的にログへ出力する監視スレッド.<br>
 * Applet パラメータ LDEVGUARD_ENABLE_MEMORYCHECK=ON で起動される.
 * 出力間隔は LDEVGUARD_MEMORY_DELAY(ミリ秒) で変えられる.
 */
public class RJDGDMemorySurveillance implements Runnable {
	/** このクラス自身のクラス名を表す定数 */
	private static final String CLASSNAME = "RJDGDMemorySurveillance";

	/** 出力間隔の既定値(ミリ秒) */
	private static final long INTERVAL = 1000;

	/** 監視スレッド */
	private Thread m_thrSurveillance;

	/**
	 * 監視スレッドを開始する. 開始済みの場合は何もしない.
	 */
	public synchronized void threadStart() {
		// A second call finds the thread already set and does nothing. As a daemon thread it does
		// not keep the VM running.
		if (m_thrSurveillance == null) {
			m_thrSurveillance = new Thread(this, CLASSNAME);
			m_thrSurveillance.setDaemon(true);
			m_thrSurveillance.start();
		}
	}

	/**
	 * メモリ使用状況を出力し続ける.
	 */
	public void run() {
		Runtime clsRuntime = Runtime.getRuntime();
		long lInterval = INTERVAL;
		try {
			// A null or non-numeric parameter makes parseLong throw NumberFormatException, which
			// keeps the 1000 ms default.
			lInterval = Long.parseLong(RJDGDDataManager.getHTMLParameter(RJDGDDefine.APPPARM_MEMORYDELAY));
		} catch (NumberFormatException e) {
		}
		while (true) {
			long lTotal = clsRuntime.totalMemory();
			long lFree = clsRuntime.freeMemory();
			// Used is total minus free: with a total of 64 MB and 24 MB free, 40 MB is logged as
			// used.
			RJDGDLogManager.putLog(RJDGDLogManager.LEVEL_NORMAL, CLASSNAME,
				"Memory [total:" + lTotal + " used:" + (lTotal - lFree) + " free:" + lFree
				+ " max:" + clsRuntime.maxMemory() + "]");
			try {
				Thread.sleep(lInterval);
			} catch (InterruptedException e) {
				// An interrupt is the only way the loop ends.
				return;
			}
		}
	}
}
