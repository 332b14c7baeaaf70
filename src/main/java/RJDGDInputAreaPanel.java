/*
 * A panel whose insets are always 2 pixels top and bottom and 4 left and right.
 */
import java.awt.Insets;

public class RJDGDInputAreaPanel extends RJDGDInsetsPanel
{
	private final static String	CLASSNAME	= "RJDGDInputAreaPanel";

	public RJDGDInputAreaPanel()
	{
	}

	public static void main(String[] args)
	{
		throw new UnsupportedOperationException();
	}

	public Insets getInsets()
	{
		return new Insets(2, 4, 2, 4);
	}
}
