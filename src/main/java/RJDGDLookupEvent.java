import java.util.EventObject;

/**
 * Event Class for Lookup process from the Remote system.
 */
public class RJDGDLookupEvent extends EventObject {
	
	/** Class名 */
	private static final String CLASSNAME = "RJDGDLookupEvent";
	
	/** Lookup开始 event */
	public final static int LOOKUP_START    = 0x00000001;
	/** Lookup完了 event */
	public final static int LOOKUP_END      = 0x00000010;
	
	/** 正常完了状态 */
	public final static int LOOKUP_SUCCESS = 0x00000000;
	/** 实行fail */
	public final static int LOOKUP_FAILED   = 0x80000000;
	
	/** Event ID */
	private int m_iEventID;
	/** Lookup process状态 */
	private int m_iLookupStatus;
	
	/** throw 例外object */
	private Throwable m_trwException;
	
	/**
	 * Constructor
	 * @param source Event Launcher
	 * @param id     Event ID
	 */
	public RJDGDLookupEvent(Object source, int id) {
		// This defaults to LOOKUP_SUCCESS and no exception.
		this(source, id, LOOKUP_SUCCESS, null);
	}
	
	/**
	 * Constructor
	 * @param source Event Launcher
	 * @param id     Event ID
	 * @param status Lookup process状态
	 */
	public RJDGDLookupEvent(Object source, int id, int status) {
		this(source, id, status, null);
	}
	
	/**
	 * Constructor
	 * @param source    Event Launcher
	 * @param id        Event ID
	 * @param status    Lookup process状态
	 * @param throwable throw 例外
	 */
	public RJDGDLookupEvent(Object source, int id, int status, Throwable throwable) {
		super(source);
		
		m_iEventID      = id;
		// LOOKUP_FAILED is 0x80000000, the sign bit, so a failed status is negative as an int.
		// LOOKUP_SUCCESS is 0.
		m_iLookupStatus = status;
		m_trwException  = throwable;
	}
	
	/**
	 * return Event ID
	 * @return Event ID
	 */
	public final int getID() {
		// Compare this with LOOKUP_START (0x1) or LOOKUP_END (0x10), which are distinct bits.
		return m_iEventID;
	}
	
	/**
	 * return Lookup process状态
	 * @return Lookup process状态
	 */
	public final int getLookupStatus() {
		return m_iLookupStatus;
	}
	
	/**
	 * return throw 例外
	 * @return throw 例外
	 */
	public final Throwable getThrowableObject() {
		return m_trwException;
	}
	
	protected void finalize() throws Throwable {
		// The exception reference is dropped before finalization continues.
		m_trwException = null;
		super.finalize();
	}
	
}
