import java.awt.Color;

import javax.swing.BoundedRangeModel;
import javax.swing.JProgressBar;

/**
 * 標準ＪＰｒｏｇｒｅｓｓＢａｒクラス.
 * RJDGD Component 対応.<br>
 */
public class RJDGDBaseProgressBar extends JProgressBar {

//------------------------------------------------------------------------------------------------------------------
//| [ 定数定義 ]
//------------------------------------------------------------------------------------------------------------------
	/** このクラス自身のクラス名を表す定数 */
	private static final String CLASSNAME = "RJDGDBaseProgressBar";

//------------------------------------------------------------------------------------------------------------------
//| [ 処理部 ]
//------------------------------------------------------------------------------------------------------------------
	/**
	 * コンストラクタ.
	 */
	public RJDGDBaseProgressBar(){
		// The default range is 0 to 1, the same as the orientation-only constructor.
		this(0,1);
	}

	/**
	 * コンストラクタ.
	 * @param newModel BoundedRangeModel 新しい境界範囲モデル
	 */
	public RJDGDBaseProgressBar(BoundedRangeModel newModel) {
		// The supplied model's range is kept as it is.
		super(newModel);
		// 実際の初期化処理を呼び出します.
		initInstance();
	}

	/**
	 * コンストラクタ.
	 * @param orient 表示する向き (HORIZONTAL | VERTICAL)
	 */
	public RJDGDBaseProgressBar(int orient) {
		super(orient);
		// A bar built with only an orientation gets the same 0 to 1 range as the no-argument one.
		setMinimum(0);
		setMaximum(1);
		initInstance();
	}

	/**
	 * コンストラクタ.
	 * @param min 範囲の最小値
	 * @param max 範囲の最大値
	 */
	public RJDGDBaseProgressBar(int min, int max) {
		super(min,max);
		// 実際の初期化処理を呼び出します.
		initInstance();
	}

	/**
	 * コンストラクタ.
	 * @param orient 表示する向き (HORIZONTAL | VERTICAL)
	 * @param min 範囲の最小値
	 * @param max 範囲の最大値
	 */
	public RJDGDBaseProgressBar(int orient, int min, int max) {
		super(orient,min,max);
		// 実際の初期化処理を呼び出します.
		initInstance();
	}

//------------------------------------------------------------------------------------------------------------------
//| [ メソッド定義 ]
//------------------------------------------------------------------------------------------------------------------

	
	/**
     * 最大値に増分を加える.
     * @param newMaxValue int 最大値への増分
     */
    public void addProgressMaximum(int newMaxValue ){
        // The argument is a delta, not a new maximum. For example, max 10 plus 5 gives 15. A
        // negative delta lowers the maximum.
        this.setMaximum(this.getMaximum() + newMaxValue );
    }

    /**
     * 現在値に増分を加える.
     * @param newAddValue プログレスバーの現在値への増分.
     */
    public void addProgressValue(int newAddValue ){
        // This adds a delta to the current value. With the default model the result stays within
        // the minimum and maximum.
        this.setValue( this.getValue() + newAddValue );
	}

	private void initInstance(){
		final Color FORECOLOR = RJDGDGuidanceManager.getColor("COLOR_BACK_SELECTLINE");
		final Color BACKCOLOR = RJDGDGuidanceManager.getColor("COLOR_BACK_STANDARD");
		this.setBorderPainted(true);
		// With the string painted, the bar shows its percent-complete text.
		this.setStringPainted( true );
		this.setForeground( FORECOLOR );
		this.setBackground( BACKCOLOR );
	}
}
