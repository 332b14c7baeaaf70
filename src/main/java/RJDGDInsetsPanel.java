/*
 * Panel whose getInsets always reports a 4-pixel margin on every side, padding its content.
 */
import java.awt.Insets;

public class RJDGDInsetsPanel extends RJDGDBasePanel {
  private static final String CLASSNAME = "RJDGDInsetsPanel";
    
  public static void main(String[] args)
  {
    throw new UnsupportedOperationException();
  }
    
  public Insets getInsets() {
    return new Insets(4, 4, 4, 4);
  }
    
}
