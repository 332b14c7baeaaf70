/*
 * Abstract Swing panel base that creates its subclass's components lazily, the first time
 * showPanel succeeds, and tears everything down in rmvObj. The constructor builds a data manager,
 * loads guidance colours, installs the subclass's common key listener on the panel, and registers
 * as container listener so that matching children added directly to it share that listener.
 * addNotify stores the enclosing applet and frame as static state on RJDGDDataManager, which the
 * wait-dialog and dialog helpers later read. Subclasses supply components, layout, the key
 * listener and apply-end handling.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.awt.event.KeyListener;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import sanproject.client.com.RJComPanel;
import sanproject.client.data.RJDataControl;
import sanproject.client.data.RJDataMsg;

public abstract class RJDGDComPanel extends RJComPanel
       implements RJMfChildPanel, ContainerListener, RJDGDApplyEndListener
{
  private static final String CLASSNAME = "RJDGDComPanel";
  /**
   * Created in initInstance and cleared in rmvObj; getDefaultDialog treats null as "panel removed"
   * and returns no dialog.
   */
  private volatile RJDGDDataManager m_clsDataManager;
  private KeyListener m_lsnCommonKeyListener;
  /**
   * Guards the one-time build so repeated showPanel calls build only once; rmvObj resets it, so a
   * later showPanel would build again.
   */
  private volatile boolean m_bCreateComponents;
  /**
   * Only one wait dialog exists at a time; null means none is open.
   */
  private RJDGDShowWaitDialog m_clsRequestShowWaitDialog;
  
  public static void main(String p_strArgs[]) {
    throw new UnsupportedOperationException();
  }

  /**
   * コンストラクタ.
   */
  public RJDGDComPanel(RJDataControl p_clsDataControl) {
    super(p_clsDataControl);
    initInstance(p_clsDataControl);
  }
  
  /**
   * パネルを表示する.
   *
   * @return 正常に画面を表示できた場合には true
   */
  public boolean showPanel(boolean p_bAllShow) {
    RJDGDLogManager.putLog(
      RJDGDLogManager.LEVEL_DEBUG,
      this.getClass().getName() + ":" + CLASSNAME,
      "++++++++++++++++   Call showPanel( )   ++++++++++++++++"
    );
    
    boolean bResult = super.showPanel(p_bAllShow);
    
    // The wait cursor covers the build and is reset below after both the success and the
    // caught-failure paths.
    setCursor(new Cursor(Cursor.WAIT_CURSOR));
    
    if (bResult && !m_bCreateComponents) {
      RJDGDLogManager.putLog(
        RJDGDLogManager.LEVEL_NORMAL,
        this.getClass().getName() + ":" + CLASSNAME,
        "Create LDEV Guard Components."
      );
      
      try {
        // Invalidating first and validating in finally lays the panel out once, after all
        // components are added, even if building threw.
        invalidate();
        
        RJDGDDataControl clsLDEVGuardDataControl = RJDGDDataManager.getDGDControler();
        if (clsLDEVGuardDataControl != null) {
          // Registered before the components exist, so applyEnd callbacks can reach this panel as
          // soon as it is built.
          clsLDEVGuardDataControl.addApplyEndListener(this);
        }

        createComponentsInstance();
        buildLayout();
        
        // Set only after both creation and layout succeed; on an exception it stays false, so the
        // next showPanel tries the build again.
        m_bCreateComponents = true;
      }
      catch (Exception e) {
        e.printStackTrace(System.out);
        // A failed build is reported to the caller only through this false result; the stack trace
        // goes to standard output.
        bResult = false;
      }
      finally {
        validate();
      }
    }
    
    setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    
    return bResult;
  }

  /**
   * オブジェクト破棄メソッド.<br>
   */
  public void rmvObj() {
    RJDGDLogManager.putLog(
      RJDGDLogManager.LEVEL_DEBUG,
      this.getClass().getName() + ":" + CLASSNAME,
      "Call 'rmvObj( )'"
    );
    
    // The wait dialog is disposed first so it does not stay on screen after the panel is gone.
    if (m_clsRequestShowWaitDialog != null) {
      closeWaitDialog();
    }
    
    RJDGDDataControl clsLDEVGuardDataControl = RJDGDDataManager.getDGDControler();
    if (clsLDEVGuardDataControl != null) {
      clsLDEVGuardDataControl.removeApplyEndListener(this);
    }
    
    removeContainerListener(this);
    removeKeyListener(m_lsnCommonKeyListener);
    m_lsnCommonKeyListener = null;
    
    removeAll();
    
    m_clsDataManager = null;
    
    setParent(null);
    setDataCtl(null);
    
    // Cleared so the panel counts as unbuilt again.
    m_bCreateComponents = false;
    
    super.rmvObj();
  }

  /**
   * Returns the shared base controller held by RJDGDDataManager, not the instance passed to the
   * constructor.
   */
  public RJDataControl getDataCtl() {
    return RJDGDDataManager.getBaseControler();
  }
  
  /**
   * タブの枠線の色を取得する.
   * @return タブの枠線の色
   */
  public Color getBorderColor() {
    return RJDGDGuidanceManager.getColor("COLOR_BACK_TAB");
  }

  public Insets getInsets() {
    // A fixed 4-pixel margin on every side, as a new Insets object on each call.
    return new Insets(4,4,4,4);
  }

  public void openWaitDialog() {
    RJDGDLogManager.putLog(
      RJDGDLogManager.LEVEL_NORMAL,
      this.getClass().getName() + ":" + CLASSNAME,
      "++++++++++++++++   Call openWaitDialog( )    ++++++++++++++++"
    );

    Frame clsFrame = RJDGDDataManager.getBaseFrame();
    if (clsFrame != null) {
      // A second call while a dialog is open does nothing; with no base frame, no dialog is shown.
      if (m_clsRequestShowWaitDialog == null) {
        String strMessage = RJDGDGuidanceManager.getString("STRING_DTL_WAITDIALOG");
        m_clsRequestShowWaitDialog = new RJDGDShowWaitDialog(clsFrame, strMessage);
        m_clsRequestShowWaitDialog.show();
      }
    }
  }

  public void closeWaitDialog() {
    RJDGDLogManager.putLog(
      RJDGDLogManager.LEVEL_NORMAL,
      this.getClass().getName() + ":" + CLASSNAME,
      "++++++++++++++++   Call closeWaitDialog( )    ++++++++++++++++"
    );

    if (m_clsRequestShowWaitDialog != null) {
      m_clsRequestShowWaitDialog.dispose();
      // Reset so a later openWaitDialog can create a new dialog.
      m_clsRequestShowWaitDialog = null;
    }
  }

  /**
   * このパネルで使用するコンポーネントのインスタンスを生成する.
   */
  protected abstract void createComponentsInstance();
  
  /**
   * 各コンポーネントを配置するメソッド.<br>
   * <br>
   * <b>【インタフェースの説明】</b><br>
   * このメソッドは{@link #showPanel(boolean)}メソッドから、<br>
   * コンポーネントがまだ生成されていない場合に呼出される.<br>
   */
  abstract protected void buildLayout();

  protected void finalize() throws Throwable {
    rmvObj();
    super.finalize();
  }
  
  /**
   * JDialogインスタンスを生成する.
   * @return JDialogインスタンス
   */
  protected JDialog getDefaultDialog() {
    RJDGDBaseDialog d = null;
    // Returns null once rmvObj has cleared the manager; a missing frame is only logged, and a
    // modal dialog is still created with that null owner.
    if (m_clsDataManager != null) {
      Frame f = RJDGDDataManager.getBaseFrame();
      if (f == null) {
        RJDGDLogManager.putLog(
          RJDGDLogManager.LEVEL_HIGH,
          this.getClass().getName() + ":" + CLASSNAME,
          "Canot found [Frame] class."
        );
      }
      
      d = new RJDGDBaseDialog(f, true);
    }
    return d;
  }
  
  protected abstract KeyListener getDefaultCommonKeyListener();
  private void initInstance(RJDataControl p_clsDataControl) {
    // getDefaultCommonKeyListener is called here, inside the superclass constructor, so subclass
    // field initializers have not yet run when it executes.
    m_clsDataManager = new RJDGDDataManager(p_clsDataControl);
    
    // Guidance must be initialised before the background colour is read below.
    RJDGDGuidanceManager.initGuidance();
    
    m_lsnCommonKeyListener = getDefaultCommonKeyListener();
    
    addKeyListener(m_lsnCommonKeyListener);
    addContainerListener(this);
    
    setBackground(RJDGDGuidanceManager.getColor("COLOR_BACK_PANEL"));

    try {
      // A failure here does not make the constructor throw; the error dialog and endRequest are
      // deferred to the event thread by invokeLater, so they run after construction completes.
      m_clsDataManager.createLDEVGuardDataControl();
    }
    catch (RJDGDException exLg) {
      final RJDGDComPanel f_clsComPanel = RJDGDComPanel.this;
      final RJDataMsg f_clsMsg = getMsg(exLg.getPosition(), exLg.getCode());
      
      SwingUtilities.invokeLater(
        new Runnable() {
          public void run() {
            RJDGDMessageManager.showMessageDialog(f_clsComPanel, f_clsMsg);
            RJDGDComPanel.this.endRequest(f_clsMsg.getErrorLevel());
          }
        }
      );
      
      exLg.printStackTrace(System.err);
    }
  }
  
  protected void initializeLDEVGuardDataControl() throws RJDGDException {
    RJDGDDataControl clsLDEVGuardDataControl = RJDGDDataManager.getDGDControler();
    if (clsLDEVGuardDataControl != null) {
      clsLDEVGuardDataControl.initStructure();
    }
  }
  
  public void addNotify() {
    super.addNotify();
    
    // getAncestorOfClass returns null when there is no such ancestor, so null may be stored as the
    // base applet or frame.
    Container baseApplet = SwingUtilities.getAncestorOfClass(Applet.class, this);
    RJDGDLogManager.putLog(
      RJDGDLogManager.LEVEL_NORMAL,
      this.getClass().getName() + ":" + CLASSNAME,
      "Found Applet [" + baseApplet + "]"
    );
    RJDGDDataManager.setBaseApplet((Applet)baseApplet);
    
    Container baseFrame = SwingUtilities.getAncestorOfClass(Frame.class, this);
    RJDGDLogManager.putLog(
      RJDGDLogManager.LEVEL_NORMAL,
      this.getClass().getName() + ":" + CLASSNAME,
      "Found Frame [" + baseFrame + "]"
    );
    RJDGDDataManager.setBaseFrame((Frame)baseFrame);
  }
  
  public void componentAdded(ContainerEvent e) {
    Component c = e.getChild();
    // Only children of this type receive the common key listener, so their key presses reach the
    // same handler as the panel's own.
    if (c instanceof RJDGDTransferKeyEventComponent) {
      c.addKeyListener(m_lsnCommonKeyListener);
    }
  }
  public void componentRemoved(ContainerEvent e) {
    Component c = e.getChild();
    if (c instanceof RJDGDTransferKeyEventComponent) {
      c.removeKeyListener(m_lsnCommonKeyListener);
    }
  }

  public abstract void setEnabled(JTabbedPane tabbedPane);
  public abstract String getTabLabel();
  public abstract void applyEnd(boolean isApply, RJDataMsg dataMsg);
}
