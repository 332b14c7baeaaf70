/*
 * Installs the model and renderer while the object is being constructed: the constructor calls
 * initInstance, which takes getUsedComboBoxModel and getDefaultCellRenderer from the subclass.
 * These hooks therefore run before the subclass's own fields are initialised and must not rely on
 * them. refreshData forwards only to a model that implements RJDGDDataRefresh and leaves any other
 * model untouched.
 */
import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.ListCellRenderer;

/**********************************************************************
 * 基本のコンボボックス
 * <p>
 * モデルは getUsedComboBoxModel( ) から、セルレンダラは
 * getDefaultCellRenderer( ) から取得する．
 * </p>
 **********************************************************************/
public abstract class RJDGDBaseComboBox
  extends JComboBox
  implements RJDGDTransferKeyEventComponent
{
  /** クラス名（パッケージ削除）*/
  private static final String CLASSNAME = "RJDGDBaseComboBox";

  /**
   * コンストラクタ
   */
  public RJDGDBaseComboBox()
  {
    super();
    initInstance();
  }

  /**
   * データ参照処理
   *
   * @throws RJDGDRefreshDataException
   */
  public void refreshData() throws RJDGDRefreshDataException
  {
    // The model is read at call time, so one replaced later with setModel is the one refreshed.
    ComboBoxModel model = getModel();
    if (model instanceof RJDGDDataRefresh)
    {
      ((RJDGDDataRefresh) model).refreshData();
    }
  }

  /**
   * 使用するコンボボックスモデルの定義
   *
   * @return ComboBoxModel
   */
  protected abstract ComboBoxModel getUsedComboBoxModel();

  /**
   * 使用するセルレンダラの定義
   *
   * @return ListCellRenderer
   */
  protected ListCellRenderer getDefaultCellRenderer()
  {
    return new RJDGDDefaultListCellRenderer();
  }

  /**
   * フィールドの初期化
   */
  private void initInstance()
  {
    setModel(getUsedComboBoxModel());
    setRenderer(getDefaultCellRenderer());
  }
}
