import javax.swing.JButton;

/**
 * Lets a dialog get the buttons of its content that close it, and run an input check.
 */
public interface RJDGDDialogClosableComponent {

	/**
	 * @return JButton[] the buttons that close the dialog
	 */
	public JButton[] getClosableButtons();

	/**
	 * @param objSource
	 * @return boolean
	 */
	public boolean doInputCheck(Object objSource);

}
