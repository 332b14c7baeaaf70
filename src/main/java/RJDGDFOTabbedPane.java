/*
 * A tabbed pane that recolours its tabs on each selection change. The selected tab and its content
 * get the tab colours from RJDGDGuidanceManager; every other tab gets the standard background and
 * default text colour. When the OEM type field of the data controller is 2, insertTab wraps each
 * new component in an opaque padded panel. The constructor registers the listener and queues one
 * state-change event, so colouring also happens once after construction.
 */
import java.awt.Color;
import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import sanproject.client.data.RJDataControl;

/**
 * 基本グラフィック機能であるタブペイン。<br />
 * タブ部分の色表示などを行う。
 */
public class RJDGDFOTabbedPane extends RJDGDBaseTabbedPane {
  private static final String CLASSNAME = "RJDGDFOTabbedPane";

   //----------------------------------------TabChangeOperator
   /**
    * タブ変更時の動作リスナー
    */
   protected class TabChangeOperator implements ChangeListener {
     private static final String CLASSNAME = "RJDGDFOTabbedPane.TabChangeOperator";

     /**動作の実装。
      * 選択中のタブとそれ以外のタブの色を設定する。
      *
      * @param e イベント本体
      */
     public void stateChanged(ChangeEvent e) {
       Object source = e.getSource();
       // Events from any source other than a JTabbedPane are ignored.
       if (!(source instanceof JTabbedPane)) return;

       Color clrBack;
       Color clrFore;
       JTabbedPane tabPane = (JTabbedPane)source;
       // When nothing is selected this is -1, so no index matches and every tab gets the standard
       // colours.
       int indexSelected = tabPane.getSelectedIndex();
       int countTabs     = tabPane.getTabCount();
       for (int i=0; i<countTabs; i++) {
         if (i == indexSelected) {
           clrBack = RJDGDGuidanceManager.getColor("COLOR_BACK_TAB");
           clrFore = RJDGDGuidanceManager.getColor("COLOR_FORE_TAB");
         } else {
           clrBack = RJDGDGuidanceManager.getColor("COLOR_BACK_STANDARD");
           clrFore = RJDGDGuidanceManager.DEFAULT_STRING_COLOR;
         }

         setBackgroundAt(i, clrBack);
         setForegroundAt(i, clrFore);
         // Colours the content component too, so the tab body matches its tab.
         tabPane.getComponentAt(i).setBackground(clrBack);
       }
     }
   }
   //---------------------------------------------------------------------------
   //	public
   //---------------------------------------------------------------------------
   //----------------------------------------RJDGDFOTabbedPane
   /**
    * デフォルトコンストラクタ。
    */
   public RJDGDFOTabbedPane() {
     super();
     initInstance();
   }

  public void insertTab(String title, Icon icon, Component component, String tip, int index) {
    // ctrl can be null, and then components are inserted unwrapped.
    RJDataControl ctrl = RJDGDDataManager.getBaseControler();
    // OEM種別(16～23ビット)が2の場合はタブ内容を余白付きパネルで包む
    if ((ctrl != null)
      && ((ctrl.getCheckRetObj().nOEMTYPE & 0xff0000) >>> 16 == 2)
      ) {
      // For example, nOEMTYPE 0x02ABCD masks to 0x020000 and shifts down to 2, so the component is
      // wrapped.
      RJDGDInsetsPanel wrapper = new RJDGDInsetsPanel();
      wrapper.setOpaque(true);
      wrapper.setLayout(new RJDGDBorderLayout());
      wrapper.add(component, "Center");
      // The wrapper becomes the tab content, so getComponentAt returns it and the listener colours
      // the wrapper rather than the inner component.
      component = wrapper;
    }
    super.insertTab(title, icon, component, tip, index);
  }

  private void initInstance() {
    // 変更監視リスナーの貼り付け
    addChangeListener(
      new TabChangeOperator()
    );

    //全タブの背景色をイベントキュー経由で後からセットする
    SwingUtilities.invokeLater(
      new Runnable() {
        public void run() {
          // Through the event queue, this queued change event reaches TabChangeOperator after the
          // constructor has returned, colouring the tabs that exist at that point.
          RJDGDFOTabbedPane.super.fireStateChanged();
        }
      }
    );
  }

}
