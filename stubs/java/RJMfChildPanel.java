/**
 * Stand-in for the host program's RJMfChildPanel (outside code, not available here): what the
 * host calls on a child panel it loads as a tab.
 */
public interface RJMfChildPanel {
	public boolean showPanel(boolean p_bAllShow);

	public void rmvObj();
}
