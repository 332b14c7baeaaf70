/*
 * Key adapter base that passes every key press to the subclass's processCommonKeyEvent, one at a
 * time per adapter instance.
 */
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

public abstract class RJDGDCommonKeyAdapter extends KeyAdapter
{
	private static final String CLASSNAME = "RJDGDCommonKeyAdapter";
	
  public static void main(String p_strArgs[]) {
  	throw new UnsupportedOperationException();
  }
	
	public abstract void processCommonKeyEvent(KeyEvent p_clsEvent);
	
	public void keyPressed(KeyEvent p_clsEvent) {
		synchronized (this) {
			processCommonKeyEvent(p_clsEvent);
		}
	}
}
