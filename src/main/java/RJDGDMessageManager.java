/*
 * Shows an RJDataMsg in a JOptionPane over the given component, taking the text and title from the
 * message. showMessageDialog is modal and returns only after the user dismisses it.
 */
import java.awt.Component;

import javax.swing.JOptionPane;

import sanproject.client.data.RJDataMsg;

/**
 * 子パネル側のメッセージ表示を行うクラスです。<br>
 * メッセージタイプの決め方は RJDGDJWSMessageManager と共通です。
 */
public class RJDGDMessageManager
{
	private static final String CLASSNAME = "RJDGDMessageManager";

	/**
	 * 指定されたコンポーネントの上に、ホストのメッセージを表示します。<br>
	 * @param inComponent
	 * @param inMessage
	 */
	public static void showMessageDialog(Component inComponent, RJDataMsg inMessage)
	{
		JOptionPane.showMessageDialog(inComponent, inMessage.getMessage(), inMessage.getTitle(),
			RJDGDJWSMessageManager.getMessageType(inMessage));
	}
}
