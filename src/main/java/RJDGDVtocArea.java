/*
 * Holds one VTOC area of a cu/ldev pair. Its start and end are packed positions, with the cylinder
 * shifted left by 8 and the head in the low byte. They are read back as "cyl:head" text and as
 * inclusive track counts. setStart and setEnd mark the area modified and hand it to the owning
 * RJDGDGuardPatternCom. getDGDsetVtocArea copies the values into a request object. Ordering and
 * equality look only at cu and ldev. newNull returns one shared placeholder that shows a no-data
 * string and ignores edits.
 */
import sanproject.server.data.DGDgetVtocArea;
import sanproject.server.data.DGDsetVtocArea;

public class RJDGDVtocArea implements Comparable
{
	private RJDGDGuardPatternCom _owner;
	private boolean _modify = false;
	private int _cu;
	private int _ldev;
	private int _start;
	private int _end;

	private static int _MASK_CYL = 0xffffff00;
	private static int _MASK_HEAD= 0xff;
	/**
	 * Heads per cylinder in all track arithmetic: heads are taken modulo it, and a cylinder counts
	 * as this many tracks.
	 */
	private static int _TPC = 15;

	private RJDGDVtocArea()
	{
		super();
		_owner = null;
		_cu = -1;
		_ldev = -1;
		_start = -1;
		_end = -1;
	}

	public RJDGDVtocArea(RJDGDGuardPatternCom owner, DGDgetVtocArea getvtoc)
	{
		super();
		_owner = owner;
		_cu = getvtoc.cu;
		_ldev = getvtoc.ldev;
		_start = getvtoc.start;
		_end = getvtoc.end;
	}

	public boolean isModify()
	{
		return _modify;
	}

	public int size()
	{
		// Inclusive count. Start 0:0 and end 1:2 give tracks 0 and 17, so the size is 18.
		return (toTrack(_end) - toTrack(_start) + 1);
	}

	public int getStartCC()
	{
		return cyl(_start);
	}

	public int getStartHH()
	{
		return head(_start);
	}

	public int getEndCC()
	{
		return cyl(_end);
	}

	public int getEndHH()
	{
		return head(_end);
	}

	public String getStart()
	{
		return toString(_start);
	}

	public String getEnd()
	{
		return toString(_end);
	}

	public String toString()
	{
		return (getStart() + " - " + getEnd() + " (" + size() + "Trk)");
	}

	public void setStart(int cyl, int head)
	{
		// With no owner, as on the placeholder, setStart and setEnd do nothing.
		if(_owner!=null){

			int p = toPosition(cyl, head);
			// Once the area is modified, every later call notifies the owner, even when the
			// position is unchanged.
			if(_modify | (_start != p)){

				_start = p;
				_modify = true;
				_owner.setVtocArea(this);

			}

		}
		return;
	}
	public void setEnd(int cyl, int head)
	{
		if(_owner!=null){

			int p = toPosition(cyl, head);
			if(_modify | (_end != p)){

				_end = p;
				_modify = true;
				_owner.setVtocArea(this);

			}

		}
		return;
	}

	public DGDsetVtocArea getDGDsetVtocArea()
	{
		DGDsetVtocArea result = new DGDsetVtocArea();
		result.cu = _cu;
		result.ldev = _ldev;
		result.start = _start;
		result.end = _end;
		// The error field is preset to -1 before the request is sent.
		result.error = -1;

		return result;
	}

	public boolean equals(Object a){

		boolean result = false;

		if(a instanceof RJDGDVtocArea){

			result = (compareTo(a)==0);

		}
		return result;

	}

	public int compareTo(Object a) throws ClassCastException
	{
		RJDGDVtocArea _a = (RJDGDVtocArea)a;
		// Compares cu first, then ldev; start and end are ignored, so two different ranges on the
		// same device compare as equal.
		int result = -1;

		if(_cu>_a._cu){

			result = 1;

		}else if(_cu==_a._cu){

			if(_ldev>_a._ldev){

				result = 1;

			}else if(_ldev==_a._ldev){

				result = 0;

			}

		}

		return result;
	}

	// cylinder in the upper bits, head in the low byte
	private static int toPosition(int cyl, int head)
	{
		// toPosition(2, 3) gives 0x203. A head of 15 wraps to 0 on the same cylinder.
		return ((cyl << 8) | (head % _TPC));
	}
	private static int cyl(int position)
	{
		return ((position & _MASK_CYL) >> 8);
	}
	private static int head(int position)
	{
		return (position & _MASK_HEAD);
	}
	private static int toTrack(int position)
	{
		return ((cyl(position) * _TPC) + head(position));
	}
	private static String toString(int position)
	{
		return (Integer.toString(cyl(position)) + ":" + Integer.toString(head(position)));
	}

	public static RJDGDVtocArea newNull()
	{
		return NullVtocArea.getInstance();
	}

	private static class NullVtocArea extends RJDGDVtocArea
	{
		/**
		 * Created once when the class loads, and the no-data text is fetched only once.
		 */
		private static NullVtocArea singleton = new NullVtocArea();
		private static String NO_DATA = RJDGDGuidanceManager.getString("STRING_DAT_NODATA");

		private static NullVtocArea getInstance()
		{
			return singleton;
		}

		private NullVtocArea()
		{
			super();
		}

		public int size()
		{
			// -1 marks a placeholder rather than a real track count.
			return -1;
		}

		public String toString()
		{
			return NO_DATA;
		}

		private String toString(int position)
		{
			return NO_DATA;
		}

		public void setStart(int cyl, int head)
		{
			return;
		}
		public void setEnd(int cyl, int head)
		{
			return;
		}
	}
}
