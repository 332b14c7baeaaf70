/*
 * Shows a dialog panel for the end of a VTOC area as a cylinder and header pair. The begin pair
 * appears as read-only labels or, when a class-wide switch is on, as editable fields. Callers set
 * and read values by key through setFieldValue and getFieldValue. The maximum cylinder and header
 * are kept as strings that feed both the guide text and the range check. Each edit reruns
 * doInputCheck(null) through document listeners and enables OK only while the input passes.
 * Pressing OK records EDITSTATUS_APPLY for getEditStatus, and Ctrl+Enter and Escape click OK and
 * Cancel.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.OverlayLayout;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class RJDGDInputVTOCAreaPanel extends RJDGDBaseDialogPanel
{
  private static final String CLASSNAME = "RJDGDInputVTOCAreaPanel";

  public static void main(String[] args)
  {
    throw new UnsupportedOperationException();
  }
    
  /**
   * Keys accepted by setFieldValue and getFieldValue; any other key is ignored on set and yields
   * null on get.
   */
  public static final String FIELD_BEGINCYLINDER = "input_begincylinder";

  public static final String FIELD_BEGINHEADER   = "input_beginheader";

  public static final String FIELD_ENDCYLINDER   = "input_endcylinder";

  public static final String FIELD_ENDHEADER     = "input_endheader";
    
  /**
   * The two maximum keys address plain strings, not widgets; they bound the end values in
   * doInputCheck.
   */
  public static final String FIELD_MAXCYLINDER   = "input_maxcylinder";

  public static final String FIELD_MAXHEADER     = "input_maxheader";
    
  /**
   * Drawn centered over each row's two number cells, so the colon appears between cylinder and
   * header without taking a grid slot.
   */
  private static final String SEPARATOR             = " : ";
    
  /**
   * Read-only begin values, created only when begin editing is off; otherwise they stay null.
   */
  private JLabel    m_lblVTOCBeginCylinder;
  private JLabel    m_lblVTOCBeginHeader;

  /**
   * Editable begin values, created only when begin editing is on; each instance has either the
   * label pair or this field pair, never both.
   */
  private RJDGDNumericField m_fldVTOCBeginCylinder;
  private RJDGDNumericField m_fldVTOCBeginHeader;
    
  /**
   * End values are always editable; each carries a document listener that reruns the input check.
   */
  private RJDGDNumericField m_fldVTOCEndCylinder;
  private RJDGDNumericField m_fldVTOCEndHeader;
  
  /**
   * Default to 99999 and 14 from initInstance; buildLayout bakes their text at that moment into
   * the Max guide label.
   */
  private String            m_strVTOCMaxCylinder;
  private String            m_strVTOCMaxHeader;
  
  /**
   * Their action commands are their guidance IDs, which doInputCheck compares against to tell OK
   * from other buttons.
   */
  private RJDGDBaseButton   m_btnSettingOk;
  private RJDGDBaseButton   m_btnSettingCancel;

  /**
   * Decided once when the class loads and shared by every instance; it picks labels or fields for
   * the begin values and which range check applies.
   */
  private static boolean m_bSupportBeginEdit;
    
  static 
  {
    // Either source turns begin editing on only when it is exactly "ON" (case-sensitive); a
    // missing value from either source counts as off, and neither is read again later.
    String strGuardBeginEdit = null;
    String strGuidBeginEdit = null;
       
    // Beginの編集を利用可能にするか?
    strGuardBeginEdit = RJDGDDataManager.getHTMLParameter(RJDGDDefine.APPPARM_INPUTBEGINVTOC);
    strGuidBeginEdit = RJDGDGuidanceManager.getString("SETTING_VTC_BEGINEDIT");
      
    // HTMLのパラメータにON、または、ガイダンスファイルで指定された場合は有効
    // 初期値は、無効
    if( (strGuardBeginEdit != null && strGuardBeginEdit.equals("ON")) || 
        (strGuidBeginEdit != null && strGuidBeginEdit.equals("ON")) )
      m_bSupportBeginEdit = true;
    else
      m_bSupportBeginEdit = false;
  } // static
    
  public RJDGDInputVTOCAreaPanel()
  {
    super();

    // Components and default values are created here; buildLayout arranges them separately.
    initInstance();
  } // public RJDGDInputVTOCAreaPanel()
    
  /**
   * Routes a value by key to whatever holds it; begin keys go to the field or to the label
   * depending on the class-wide switch. Text written to an editable field goes through that
   * field's document, whose listener reruns the check and may toggle OK. Max values are only
   * stored, so changing them after buildLayout alters the range check but not the guide text.
   * Locks this panel, while the listener locks the document instead.
   */
  public synchronized void setFieldValue(String strKey, String strValue)
  {
    if (strKey == null || strKey.equals(""))
      return;
        
    if (strKey.equals(RJDGDInputVTOCAreaPanel.FIELD_BEGINCYLINDER)) {
      if( m_bSupportBeginEdit )
        m_fldVTOCBeginCylinder.setText(strValue);
      else
        m_lblVTOCBeginCylinder.setText(strValue);
    } else if (strKey.equals(RJDGDInputVTOCAreaPanel.FIELD_BEGINHEADER)) {
      if( m_bSupportBeginEdit )
        m_fldVTOCBeginHeader.setText(strValue);
      else
        m_lblVTOCBeginHeader.setText(strValue);
    } else if (strKey.equals(RJDGDInputVTOCAreaPanel.FIELD_ENDCYLINDER)) {
      m_fldVTOCEndCylinder.setText(strValue);
    } else if (strKey.equals(RJDGDInputVTOCAreaPanel.FIELD_ENDHEADER)) {
      m_fldVTOCEndHeader.setText(strValue);
    } else if (strKey.equals(RJDGDInputVTOCAreaPanel.FIELD_MAXCYLINDER)) {
      m_strVTOCMaxCylinder = strValue;
    } else if (strKey.equals(RJDGDInputVTOCAreaPanel.FIELD_MAXHEADER)) {
      m_strVTOCMaxHeader = strValue;
    }
  } // public synchronized void setFieldValue(String strKey, String strValue)
    
  /**
   * Reads the current text for a key from the same widget that setFieldValue writes, so begin
   * values come from labels when editing is off. Returns null for a null, empty or unknown key; an
   * empty field is returned as an empty string, which doInputCheck treats like a missing value.
   */
  public String getFieldValue(String strKey)
  {      
    String strValue = null;
        
    if (strKey == null || strKey.equals(""))
      return null;
        
    if (strKey.equals(RJDGDInputVTOCAreaPanel.FIELD_BEGINCYLINDER)) {
      if( m_bSupportBeginEdit )
        strValue = m_fldVTOCBeginCylinder.getText();
      else
        strValue = m_lblVTOCBeginCylinder.getText();
    } else if (strKey.equals(RJDGDInputVTOCAreaPanel.FIELD_BEGINHEADER)) {
      if( m_bSupportBeginEdit )
        strValue = m_fldVTOCBeginHeader.getText();
      else
        strValue = m_lblVTOCBeginHeader.getText();
    } else if (strKey.equals(RJDGDInputVTOCAreaPanel.FIELD_ENDCYLINDER)) {
      strValue = m_fldVTOCEndCylinder.getText();
    } else if (strKey.equals(RJDGDInputVTOCAreaPanel.FIELD_ENDHEADER)) {
      strValue = m_fldVTOCEndHeader.getText();
    } else if (strKey.equals(RJDGDInputVTOCAreaPanel.FIELD_MAXCYLINDER)) {
      strValue = m_strVTOCMaxCylinder;
    } else if (strKey.equals(RJDGDInputVTOCAreaPanel.FIELD_MAXHEADER)) {
      strValue = m_strVTOCMaxHeader;
    }
    return strValue;
  } // public String getFieldValue(String strKey)
    
  /**
   * Builds a new two-element array on each call, Cancel first and then OK.
   */
  public JButton[] getClosableButtons()
  {
    JButton[] aBtnClosable = null;

    aBtnClosable    = new JButton[2];
    aBtnClosable[0] = m_btnSettingCancel;
    aBtnClosable[1] = m_btnSettingOk;
        
    return aBtnClosable;
    
  } // public JButton[] getClosableButtons()

  //##################################################
  // 機能: 入力をチェックする
  //       OK以外のボタンが指定された場合はチェックせずtrue
  //--------------------------------------------------
  // 引数: (I )Object src  - 押されたボタン(nullの場合は入力チェック)
  // 出力: boolean         - true:入力は正しい, false:入力はおかしい
  // 例外: なし
  //##################################################        
  public boolean doInputCheck(Object src) {
        
    String strFunc = null;
        
    // チェック結果
    boolean bCheckOK = false;
    String strLabel = null;
        
    // 開始情報 : 終了情報 : 最大情報
    int nStartCylinder;
    int nStartHeader;
    int nEndCylinder;
    int nEndHeader;
    int nMaxCylinder;
    int nMaxHeader;
    String strValue;
	
    // A non-null src must be a JButton or the cast throws ClassCastException; null means the check
    // was requested by an edit rather than by a button.
    JButton btn = (JButton)src;
    if(btn!=null){
      strLabel = btn.getActionCommand();
    }

    // 関数名の設定
    strFunc = "doInputCheck('" + strLabel + "')";

    // 実行ログ(INFORMATION)の設定
    RJDGDLogManager.putLog(RJDGDLogManager.LEVEL_DEBUG, 
                           getClass().getName()+":"+CLASSNAME, strFunc);
    
    // The full check runs for a null source or the OK button, recognised by the action command set
    // in initInstance; Cancel and any other button pass without reading fields.
    if( btn==null ||
        (strLabel!=null &&
         strLabel.equals("STRING_BTN_OK")) ){

      // 入力ボックスの中身の取得
      nStartCylinder = 0;
      nStartHeader   = 0;
      nEndCylinder   = 0;
      nEndHeader     = 0;
      nMaxCylinder   = 0;
      nMaxHeader     = 0;
      strValue       = null;       
      // 開始CYL
      strValue = getFieldValue(FIELD_BEGINCYLINDER);
      // Values are read in a fixed order: begin cylinder, begin header, max cylinder, max header,
      // end cylinder, end header. The first null or empty one ends the check with false, and the
      // values after it are not read.
      if(strValue==null || strValue.equals("")){
        bCheckOK = false;
      } else {
	    
        try
          {
            nStartCylinder = Integer.parseInt(strValue);
          } catch (NumberFormatException ex) {
        }
        // 開始HD
        strValue = getFieldValue(FIELD_BEGINHEADER);
        if(strValue==null || strValue.equals("")) {
          bCheckOK = false;
        } else {
		
          try {
            nStartHeader = Integer.parseInt(strValue);
          } catch (NumberFormatException ex) {
          }
		
          // 最大シリンダ
          strValue = getFieldValue(FIELD_MAXCYLINDER);
          // The maxima come from strings set by setFieldValue or from the defaults, not from a
          // widget.
          if(strValue==null || strValue.equals("")) {
            bCheckOK = false;
          } else {
		    
            try {
              nMaxCylinder = Integer.parseInt(strValue);
            } catch (NumberFormatException ex) {
            }

            // 最大ヘッド
            strValue = getFieldValue(FIELD_MAXHEADER);
            if(strValue==null || strValue.equals("")) {
              bCheckOK = false;
            } else {
			    
              try {
                nMaxHeader = Integer.parseInt(strValue);
              } catch (NumberFormatException ex) {
              }
			    
              // 終了CYL
              strValue = getFieldValue(FIELD_ENDCYLINDER);
              if(strValue==null || strValue.equals("")) {
                bCheckOK = false;
              } else {
				
                try {
                  nEndCylinder = Integer.parseInt(strValue);
                } catch (NumberFormatException ex) {
                }
                // 終了HD
                strValue = getFieldValue(FIELD_ENDHEADER);
                if(strValue==null || strValue.equals("")) {
                  bCheckOK = false;
                } else {
                  try {
                    nEndHeader = Integer.parseInt(strValue);
                  } catch (NumberFormatException ex) {
                  }
				    
                  // 実行ログ(INFO)
                  RJDGDLogManager.putLog(RJDGDLogManager.LEVEL_DEBUG, 
                                         getClass().getName()+":"+CLASSNAME, 
                                         "startCylinder = "+nStartCylinder);
                  // 実行ログ(INFO)
                  RJDGDLogManager.putLog(RJDGDLogManager.LEVEL_DEBUG, 
                                         getClass().getName()+":"+CLASSNAME, 
                                         "startHeader   = "+nStartHeader);
                  // 実行ログ(INFO)
                  RJDGDLogManager.putLog(RJDGDLogManager.LEVEL_DEBUG, 
                                         getClass().getName()+":"+CLASSNAME, 
                                         "endCylinder   = "+nEndCylinder);
                  // 実行ログ(INFO)
                  RJDGDLogManager.putLog(RJDGDLogManager.LEVEL_DEBUG, 
                                         getClass().getName()+":"+CLASSNAME, 
                                         "endHeader     = "+nEndHeader);
                  // 実行ログ(INFO)
                  RJDGDLogManager.putLog(RJDGDLogManager.LEVEL_DEBUG, 
                                         getClass().getName()+":"+CLASSNAME, 
                                         "maxCylinder   = "+nMaxCylinder);
                  // 実行ログ(INFO)
                  RJDGDLogManager.putLog(RJDGDLogManager.LEVEL_DEBUG, 
                                         getClass().getName()+":"+CLASSNAME, 
                                         "maxHeader     = "+nMaxHeader);
				    
                  // チェックOK
                  if( m_bSupportBeginEdit ){
                    // End cylinder and end header must each be no greater than their own maximum,
                    // checked separately. Begin must not come after end, comparing cylinder first,
                    // then header. With max 99999:14 and begin 0:1, end 10:0 passes; end 0:0 fails
                    // because the cylinders are equal and header 1 > 0; end 10:15 fails on the
                    // header maximum. This branch also rejects a negative begin and a begin header
                    // above the maximum.
                    if(!(nStartCylinder<0 || nStartHeader<0 || nStartHeader>nMaxHeader) && 
                       (!(nEndCylinder>nMaxCylinder || nEndHeader>nMaxHeader) &&
                        (nStartCylinder<=nEndCylinder) && 
                        ((nStartCylinder!=nEndCylinder) || (nStartHeader<=nEndHeader))))
                      bCheckOK = true;
                    else
                      bCheckOK = false;
                  } else {
                    // With begin editing off, the begin pair comes from labels and is checked only
                    // for order against the end, not against the maxima. With begin 0:1, end 0:1
                    // passes because equal positions are allowed. If max cylinder is set to 500,
                    // end 501:0 fails on the cylinder maximum.
                    if((!(nEndCylinder>nMaxCylinder || nEndHeader>nMaxHeader) &&
                        (nStartCylinder<=nEndCylinder) && 
                        ((nStartCylinder!=nEndCylinder) || (nStartHeader<=nEndHeader))))
                      bCheckOK = true;
                    else
                      bCheckOK = false;
                  }
	
                }
              }
            }                   
          }
	    
        }
      }
    } else {
      // OK以外のボタンはチェック不要
      bCheckOK = true;
    }
    // A failure records EDITSTATUS_INPUTERROR. Success leaves the status unchanged; only the OK
    // button's listener writes EDITSTATUS_APPLY.
    if(bCheckOK==false)
      m_iEditStatus = EDITSTATUS_INPUTERROR;
        
    return          bCheckOK;
  }// public boolean doInputCheck(Object src)
  
  /**
   * EDITSTATUS_DESTROY until set, EDITSTATUS_APPLY after OK is pressed, EDITSTATUS_INPUTERROR
   * after any failed check, including the checks run on each edit. Volatile so a read from
   * another thread sees the latest write.
   */
  private volatile int      m_iEditStatus;
    
  /**
   * Once a failed check has set EDITSTATUS_INPUTERROR, later passing edits leave it in place until
   * OK is pressed.
   */
  public int getEditStatus()
  {
    return m_iEditStatus;
  }
    
  /**
   * Drops the references to child widgets and max strings, logs the call, then defers to the
   * superclass finalizer.
   */
  protected void finalize()
    throws Throwable
  {
    String    strFunc = null;

    strFunc = "finalize( )";
        
    m_btnSettingCancel = null;
    m_btnSettingOk     = null;

    m_strVTOCMaxHeader   = null;
    m_strVTOCMaxCylinder = null;
        
    m_fldVTOCEndHeader   = null;
    m_fldVTOCEndCylinder = null;
        
    m_lblVTOCBeginHeader   = null; 
    m_lblVTOCBeginCylinder = null;
       
    m_fldVTOCBeginCylinder = null;
    m_fldVTOCBeginHeader   = null;

    // 実行ログ(INFORMATION)の設定
    RJDGDLogManager.putLog(RJDGDLogManager.LEVEL_DEBUG, 
                           getClass().getName()+":"+CLASSNAME, 
                           "++++++++++++++++    " + strFunc + "    ++++++++++++++++");
        
    super.finalize();
  } // protected void finalize( )throws Throwable 
    
  //############################################
  // メソッド名：getDefaultCommonKeyListener
  //--------------------------------------------
  // 概要 ：共通のキーリスナを生成する
  // 戻り値：キーリスナ
  // 引数 ：なし
  // 例外 ：なし
  //############################################
    
  protected KeyListener getDefaultCommonKeyListener()
  {
    // Each call builds a new adapter bound to this panel, which gives it access to the OK and
    // Cancel buttons.
    return new InputVTOCAreaPanelCommonKeyAdapter(this);
  }

  /**
   * Stacks the title, a begin row and an end row above a right-aligned OK and Cancel pair. Each
   * row lays a separator label over a one-row grid of two cells and places the result on a
   * label-colored background.
   */
  protected void buildLayout()
  {
    // Built from the max strings as they are when this runs; with the defaults it reads "[ Max
    // 99999 : 14 ]".
    String strGuid = "[ Max"+"    "+
      this.m_strVTOCMaxCylinder+" : "+this.m_strVTOCMaxHeader+" ]";
    Color  colMax = RJDGDGuidanceManager.DEFAULT_STRING_COLOR;

    JComponent objInputArea = null;
    JComponent objMaxLabel  = null;
    JComponent objSeparator = null;
        
    JLabel     tmpLbl        = null;
    JLabel     lblBeginTitle = null;
    JLabel     lblEndTitle   = null;
    RJDGDBasePanel tmpPanel = null;
        
    JComponent insetComp = null;
        
    JComponent panel      = null;
    JComponent beginPanel = null;
    JComponent mainPanel  = null;
        
    String strGID  = null;
    Color  colGuid = null;

    // 最大値を表示するラベル
    tmpPanel = new RJDGDBasePanel();
    tmpPanel.setLayout(new RJDGDBorderLayout());
        
    tmpLbl = new JLabel(strGuid);
    tmpLbl.setFont(RJDGDDefine.FONT_BOLD);
    tmpLbl.setHorizontalAlignment(SwingConstants.CENTER);
    tmpLbl.setForeground(colMax);
        
    tmpPanel.add(tmpLbl);
        
    objMaxLabel = tmpPanel;

    // ガイダンスIDの設定
    strGID = "STRING_DPT_INPUTVTOC";
    // ガイダンス文字列の取得
    strGuid = RJDGDGuidanceManager.getString(strGID);
    // 文字色の取得
    colGuid = RJDGDGuidanceManager.getColor(strGID);
    // タイトルラベルの生成
    panel = new RJDGDBaseTitlePanel(strGuid);
    panel.setForeground(colGuid);
        
    // 開始のタイトルラベル
    strGID = "STRING_TTL_VTOCBEGIN";
    colGuid = RJDGDGuidanceManager.getColor(strGID);
    lblBeginTitle = new RJDGDFieldTitleLabel();
    lblBeginTitle.setText(RJDGDGuidanceManager.getString(strGID));
    lblBeginTitle.setForeground(colGuid);
        
    // The begin row holds fields or labels depending on the class-wide switch. Both cases use a
    // one-row grid with 15-pixel gaps, so the two widgets share the width equally.
    if( m_bSupportBeginEdit ){
      objInputArea = new RJDGDBasePanel();
      objInputArea.setLayout(
                                               new GridLayout(1,0) {{setHgap(15);}});
            
      objInputArea.add(m_fldVTOCBeginCylinder);
      objInputArea.add(m_fldVTOCBeginHeader);
    } else {
      objInputArea = new RJDGDBasePanel();
      objInputArea.setLayout(
                                               new GridLayout(1,0) {{setHgap(15);}});
            
      objInputArea.add(m_lblVTOCBeginCylinder);
      objInputArea.add(m_lblVTOCBeginHeader);
    }
        
    // セパレーター：：：
    tmpPanel = new RJDGDBasePanel();
    colGuid = RJDGDGuidanceManager.DEFAULT_STRING_COLOR;
    tmpLbl = new JLabel();
    tmpLbl.setText(SEPARATOR);
    tmpLbl.setHorizontalAlignment(SwingConstants.CENTER);
    tmpLbl.setFont(RJDGDDefine.FONT_BOLD);
    tmpLbl.setForeground(colGuid);
    tmpPanel.setLayout(new RJDGDBorderLayout());
    tmpPanel.add(tmpLbl, RJDGDBorderLayout.CENTER);
        
    objSeparator = tmpPanel;
        
    JComponent tmpOverlay = new RJDGDBasePanel();
    // OverlayLayout stacks the separator over the grid in the same area, so the colon sits between
    // the two cells.
    tmpOverlay.setLayout(new OverlayLayout(tmpOverlay));
    tmpOverlay.add(objInputArea);
    tmpOverlay.add(objSeparator);
        
    // 最大値ラベルと同じ幅の余白
    JComponent dummy = new RJDGDBasePanel();
    // Fills the begin row's east side just as the max label fills the end row's, so the number
    // cells of both rows line up.
    dummy.setPreferredSize(objMaxLabel.getPreferredSize());
        
    // objInputArea is reused here as the wrapper; the grid built above now lives only inside
    // tmpOverlay.
    objInputArea = new RJDGDInputAreaPanel();
    Color inputBack = RJDGDGuidanceManager.getColor("COLOR_BACK_LABEL");
    objInputArea.setLayout(new RJDGDBorderLayout());
    objInputArea.setOpaque(true);
    objInputArea.setBackground(inputBack);
    objInputArea.add(tmpOverlay, BorderLayout.CENTER);
    objInputArea.add(dummy, BorderLayout.EAST);
        
    beginPanel = new RJDGDBasePanel();
    beginPanel.setLayout(new RJDGDBorderLayout());
    beginPanel.add(lblBeginTitle, RJDGDBorderLayout.WEST);
    beginPanel.add(objInputArea, RJDGDBorderLayout.CENTER);
        
    // 終了のタイトルラベル
    strGID = "STRING_TTL_VTOCEND";
    colGuid = RJDGDGuidanceManager.getColor(strGID);
    lblEndTitle = new RJDGDFieldTitleLabel();
    lblEndTitle.setText(RJDGDGuidanceManager.getString(strGID));
    lblEndTitle.setForeground(colGuid);
    objInputArea = new RJDGDBasePanel();
    objInputArea.setLayout(new GridLayout(1,0) {{setHgap(15);}});
    objInputArea.add(m_fldVTOCEndCylinder);
    objInputArea.add(m_fldVTOCEndHeader);
        
    // セパレーター：：：
    tmpPanel = new RJDGDBasePanel();
    colGuid = RJDGDGuidanceManager.DEFAULT_STRING_COLOR;
    tmpLbl = new JLabel();
    tmpLbl.setText(SEPARATOR);
    tmpLbl.setHorizontalAlignment(SwingConstants.CENTER);
    tmpLbl.setFont(RJDGDDefine.FONT_BOLD);
    tmpLbl.setForeground(colGuid);
    tmpPanel.setLayout(new RJDGDBorderLayout());
    tmpPanel.add(tmpLbl, RJDGDBorderLayout.CENTER);
        
    objSeparator = tmpPanel;
        
    tmpOverlay = new RJDGDBasePanel();
    tmpOverlay.setLayout(new OverlayLayout(tmpOverlay));
    tmpOverlay.add(objInputArea);
    tmpOverlay.add(objSeparator);
        
    objInputArea = new RJDGDInputAreaPanel();
    inputBack = RJDGDGuidanceManager.getColor("COLOR_BACK_LABEL");
    objInputArea.setLayout(new RJDGDBorderLayout());
    objInputArea.setOpaque(true);
    objInputArea.setBackground(inputBack);
    objInputArea.add(tmpOverlay, BorderLayout.CENTER);
    // The max label sits beside the end values, which doInputCheck bounds by these maxima.
    objInputArea.add(objMaxLabel, BorderLayout.EAST);
        
    tmpPanel = new RJDGDBasePanel();
    tmpPanel.setLayout(new RJDGDBorderLayout());
    tmpPanel.add(lblEndTitle, RJDGDBorderLayout.WEST);
    tmpPanel.add(objInputArea, RJDGDBorderLayout.CENTER);
        
    JComponent addPanel = new RJDGDBasePanel();
    addPanel.setLayout(new RJDGDBorderLayout());
    // The begin row goes north and the end row center, so the begin row keeps its preferred height
    // on top.
    addPanel.add(beginPanel, RJDGDBorderLayout.NORTH);
    addPanel.add(tmpPanel, RJDGDBorderLayout.CENTER);
        
    mainPanel = new RJDGDBasePanel();
    mainPanel.setLayout(new RJDGDBorderLayout());
    mainPanel.add(panel, RJDGDBorderLayout.NORTH);
    mainPanel.add(addPanel, RJDGDBorderLayout.CENTER);
        
    // The buttons sit on the east edge inside a panel that reports 4-pixel insets on each side.
    insetComp = new RJDGDInsetsPanel();
    insetComp.setLayout(new RJDGDBorderLayout());
    objInputArea = new RJDGDBasePanel();
    objInputArea.setLayout(new RJDGDBorderLayout());
    objInputArea.add(m_btnSettingOk, RJDGDBorderLayout.WEST);
    objInputArea.add(m_btnSettingCancel, RJDGDBorderLayout.EAST);
    insetComp.add(objInputArea, RJDGDBorderLayout.EAST);
        
    // 自分に配置する        
    setLayout(new RJDGDBorderLayout());
    add(mainPanel, BorderLayout.NORTH);
    add(insetComp, BorderLayout.SOUTH);
  }
    
  // 初期化処理
  private void initInstance()
    {
    // Begin defaults are 0:1 and the end fields start empty, so the check fails and OK stays
    // disabled until both end values are entered.
    String strGID    = null;
    String strLabel  = null;
    Color  colLabel  = null;
    Color  colLblStr = null;
    int    DEF_VTOCBEGINCYLINDER = 0;
    int    DEF_VTOCBEGINHEADER   = 1;
    
    if( m_bSupportBeginEdit ){
      m_fldVTOCBeginCylinder = new RJDGDNumericField();
      // Limits of 5 and 2 match the digit counts of the default maxima 99999 and 14.
      m_fldVTOCBeginCylinder.setStringLimit(5);
      // Text is set before the listener is added, so the default triggers no check; the OK button
      // does not exist yet, and onChangeInputField would dereference null.
      m_fldVTOCBeginCylinder.setText(String.valueOf(DEF_VTOCBEGINCYLINDER));
      // Every kind of document change reruns the check, so typing or deleting a digit toggles OK
      // at once.
      m_fldVTOCBeginCylinder.getDocument().addDocumentListener(new DocumentListener(){
          public void insertUpdate(DocumentEvent e) {
            onChangeInputField(e);
          }
          public void removeUpdate(DocumentEvent e) {
            onChangeInputField(e);
          }
          public void changedUpdate(DocumentEvent e) {
            onChangeInputField(e);
          }
        });
        
      m_fldVTOCBeginHeader = new RJDGDNumericField();
      m_fldVTOCBeginHeader.setStringLimit(2);
      m_fldVTOCBeginHeader.setText(String.valueOf(DEF_VTOCBEGINHEADER));
      m_fldVTOCBeginHeader.getDocument().addDocumentListener(new DocumentListener(){
          public void insertUpdate(DocumentEvent e) {
            onChangeInputField(e);
          }
          public void removeUpdate(DocumentEvent e) {
            onChangeInputField(e);
          }
          public void changedUpdate(DocumentEvent e) {
            onChangeInputField(e);
          }
        });
    } else {
      // Labels show the same defaults read-only; only setFieldValue can replace their text.
      colLblStr = RJDGDGuidanceManager.DEFAULT_STRING_COLOR;
            
      m_lblVTOCBeginCylinder = new JLabel();
      m_lblVTOCBeginCylinder.setText(String.valueOf(DEF_VTOCBEGINCYLINDER));
      m_lblVTOCBeginCylinder.setHorizontalAlignment(SwingConstants.CENTER);
      m_lblVTOCBeginCylinder.setForeground(colLblStr);
      m_lblVTOCBeginCylinder.setFont(RJDGDDefine.FONT_STANDARD);
            
      m_lblVTOCBeginHeader = new JLabel();
      m_lblVTOCBeginHeader.setText(String.valueOf(DEF_VTOCBEGINHEADER));
      m_lblVTOCBeginHeader.setHorizontalAlignment(SwingConstants.CENTER);
      m_lblVTOCBeginHeader.setForeground(colLblStr);
      m_lblVTOCBeginHeader.setFont(RJDGDDefine.FONT_STANDARD);
    }
        
    m_fldVTOCEndCylinder = new RJDGDNumericField();
    m_fldVTOCEndCylinder.setStringLimit(5);
    m_fldVTOCEndCylinder.getDocument().addDocumentListener(new DocumentListener(){
        public void insertUpdate(DocumentEvent e) {
          onChangeInputField(e);
        }
        public void removeUpdate(DocumentEvent e) {
          onChangeInputField(e);
        }
        public void changedUpdate(DocumentEvent e) {
          onChangeInputField(e);
        }
      });
        
    m_fldVTOCEndHeader = new RJDGDNumericField();
    m_fldVTOCEndHeader.setStringLimit(2);
    m_fldVTOCEndHeader.getDocument().addDocumentListener(new DocumentListener(){
        public void insertUpdate(DocumentEvent e) {
          onChangeInputField(e);
        }
        public void removeUpdate(DocumentEvent e) {
          onChangeInputField(e);
        }
        public void changedUpdate(DocumentEvent e) {
          onChangeInputField(e);
        }
      });
    
    // Default bounds used until setFieldValue replaces them.
    int DEF_VTOCMAXCYLINDER = 99999;
    int DEF_VTOCMAXHEADER   = 14;
    
    m_strVTOCMaxCylinder = String.valueOf(DEF_VTOCMAXCYLINDER);
    m_strVTOCMaxHeader   = String.valueOf(DEF_VTOCMAXHEADER);
        
    // ボタンラベルの生成
    strGID    = "STRING_BTN_OK";
    strLabel  = RJDGDGuidanceManager.getString(strGID);            
    colLabel  = RJDGDGuidanceManager.getColor(strGID);
    m_btnSettingOk = new RJDGDBaseButton(strLabel);
    m_btnSettingOk.setForeground(colLabel);
    m_btnSettingOk.setActionCommand(strGID);
    // Starts disabled; onChangeInputField enables it once a check passes.
    m_btnSettingOk.setEnabled(false);
    m_btnSettingOk.addActionListener(new ActionListener(){
        public void actionPerformed(ActionEvent e){
          // This listener is the only place that records EDITSTATUS_APPLY; it does not rerun the
          // check itself.
          m_iEditStatus = EDITSTATUS_APPLY;
        }
      });
    
    // ボタンラベルの生成
    strGID    = "STRING_BTN_CANCEL";
    strLabel  = RJDGDGuidanceManager.getString(strGID);
    colLabel  = RJDGDGuidanceManager.getColor(strGID);
    m_btnSettingCancel = new RJDGDBaseButton(strLabel);
    m_btnSettingCancel.setForeground(colLabel);
    // The action command is the guidance ID, so doInputCheck treats Cancel as a non-OK button and
    // passes it without checking.
    m_btnSettingCancel.setActionCommand(strGID);
        
      // ガイダンスの背景色を設定
      setBackground(RJDGDGuidanceManager.getColor("COLOR_BACK_PANEL"));
      setOpaque(true);
      // Preferred and minimum size are both fixed at 440 by 127 pixels.
      setPreferredSize(new Dimension(440, 127));
      setMinimumSize(new Dimension(440, 127));

      
    } // private void initInstance()
    
    /**
     * Runs the full check on every edit and mirrors the result on the OK button's enabled state.
     * It locks the edited document, not the panel, so it never waits for the panel monitor that
     * setFieldValue holds.
     */
    protected void onChangeInputField(DocumentEvent e){
      synchronized(e.getDocument()){
        if (doInputCheck(null)){
          m_btnSettingOk.setEnabled(true);
        } else {
          m_btnSettingOk.setEnabled(false);
        }
      }
    }
    
    
    /**
     * Key handler bound to one panel; the default handling runs first, then the dialog shortcuts.
     */
    protected static class InputVTOCAreaPanelCommonKeyAdapter extends RJDGDDefaultCommonKeyAdapter
    {
      private static final    String  CLASSNAME = "RJDGDInputVTOCAreaPanel.InputVTOCAreaPanelCommonKeyAdapter";
        
      // 親コンポーネントホルダ
      private final RJDGDInputVTOCAreaPanel  owner;
        
      //############################################
      // メソッド名：InputVTOCAreaPanelCommonKeyAdapter
      //--------------------------------------------
      // 概要 ：コンストラクタ
      // 戻り値：なし
      //--------------------------------------------
      // 引数 ：owner 親パネル
      // 例外 ：なし
      //############################################
    
      protected InputVTOCAreaPanelCommonKeyAdapter(RJDGDInputVTOCAreaPanel owner)
      {
        this.owner = owner;
      } // protected InputVTOCAreaPanelCommonKeyAdapter(RJDGDInputVTOCAreaPanel owner)
        
      //############################################
      // メソッド名：processCommonKeyEvent
      //--------------------------------------------
      // 概要 ：処理対象となるキーが押された
      // 戻り値：なし
      //--------------------------------------------
      // 引数 ：ev イベント 
      // 例外 ：なし
      //############################################
        
      public void processCommonKeyEvent(KeyEvent ev)
      {
        int    iKeyCode  = -1;
        char   cKeyChar  = '\0';
        int    iModifier = -1;
        Object obj       = null; 
	
        iKeyCode  = ev.getKeyCode();
        cKeyChar  = ev.getKeyChar();
        iModifier = ev.getModifiers();
        obj       = ev.getSource();
	
        // The inherited handler sees every event before the shortcuts below.
        super.processCommonKeyEvent(ev);
	
        // The Ctrl test passes whenever Ctrl is among the modifiers, so Ctrl+Shift+Enter also
        // clicks OK.
        if( (iModifier & InputEvent.CTRL_MASK) > 0  &&  iKeyCode == KeyEvent.VK_ENTER ){
          // 入力VTOCエリアでのOK
          owner.m_btnSettingOk.doClick();
          // Consuming marks the key as handled for the rest of its dispatch.
          ev.consume();
        } else if( (iKeyCode == KeyEvent.VK_ESCAPE) ){
          // 入力VTOCエリアでのCANCEL
          owner.m_btnSettingCancel.doClick();
          ev.consume();
        }
        
      } // public void processCommonKeyEvent(KeyEvent ev)
    } // protected static class InputVTOCAreaPanelCommonKeyAdapter
    
} // public class RJDGDInputVTOCAreaPanel extends RJDGDBaseDialogPanel
