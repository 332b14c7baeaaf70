import sanproject.client.data.RJDataLDEV;

/**
 * RJDGDLDEV class
 * 用来保持guard configuration的ldev信息用的class
 *
 */
public class RJDGDLdev {

    /**
     * The VOL( VOL属性为"MF"的volume) flag(mainframe vol)
     */
    public static final int VOL_MF  = (1 << 0);
    
    /**
     * The VOL( VOL属性Invisible Mainframe vol)
     */
    public static final int VOL_INT = (1 << 1);
    
    /** CU number */
    private int _cu;
    /** CU内Number */
    private int _ldev;
    /** 此LDEV的所属 Guard Patternclass */
    private RJDGDGuardPatternCom _guardPtn = null;
    /** Normal data */
    private RJDataLDEV _ldevData = null;
    /** VTOC area */
    private RJDGDVtocArea _vtoc = null;
    
    /**
     * 构造函数(不持有vtoc)
     * @param cu CU Number
     * @param ldev LDEV Number
     * @param guardPtnCom 此LDEV属于的Guard Pattern(RJDGDGuardPatternCom)
     * @throws NullPointerException guardPtnComがnullの场合にthrow
     */
    public RJDGDLdev(int cu, int ldev, RJDGDGuardPatternCom guardPtnCom) throws NullPointerException 
    {
        // The owning pattern is required because guard status and the modified state are read from
        // it by CU and LDEV number.
        if (guardPtnCom == null) throw new NullPointerException("guardPtn is null");
        
        this._cu          = cu;
        this._ldev        = ldev;
        this._guardPtn    = guardPtnCom;
        // Without data, the LDEV uses the shared placeholder (no-data emulation, size -1) and an
        // empty VTOC.
        this._ldevData    = NullLdev.getInstance();
        this._vtoc        = RJDGDVtocArea.newNull();
    }
    
    /**
     * 构造函数
     * @param cu CU Number
     * @param ldev LDEV Number
     * @param guardPtnCom 此LDEV属于的Guard Pattern(RJDGDGuardPatternCom)
     * @param ldevDev Normal data
     * @param vtoc VTOC area
     * @throws NullPointerException guardPtnComがnullの场合にthrow
     */
    public RJDGDLdev(int cu, int ldev, RJDGDGuardPatternCom guardPtnCom, RJDataLDEV ldevDev, RJDGDVtocArea vtoc) 
        throws NullPointerException 
    {
        if (guardPtnCom == null) throw new NullPointerException("guardPtn is null");
        
        this._cu       = cu;
        this._ldev     = ldev;
        this._guardPtn = guardPtnCom;
        // Data that is null or not a mainframe volume is replaced by the placeholder. The given
        // VTOC is then dropped as well.
        this._ldevData = (ldevDev != null ? (isMfVol(ldevDev) ? ldevDev : NullLdev.getInstance()) : NullLdev.getInstance());
        this._vtoc     = (_ldevData.equals(NullLdev.getInstance()) ? RJDGDVtocArea.newNull() : vtoc);
    }
    
    /**
     * 返回对象LDEV的CU
     * @return CU
     */
    public int getCu(){
        return this._cu;
    }
    
    /**
     * 返回对象LDEV的Number
     * @return LDEV number
     */
    public int getLdev(){
        return this._ldev;
    }
    
    /**
     * 返回元LDEV的guard变数
     * @return guard变数
     */
    public byte getGuard(){
        // Guard status lives in the owning pattern, so two objects with the same CU and LDEV share
        // it.
        return this._guardPtn.getGuardStatus(_cu, _ldev);
    }
    
    /**
     * 设定guard变数
     * @param guard 不关心/AP/DKC/不可使用
     */
    public void setGuard(byte guard){
        this._guardPtn.setGuardStatus(_cu, _ldev, guard);
    }
    
    /**
     * 返回元LDEV的Emulation名字
     * @return Emulation名字
     */
    public String getEmulation(){
        return this._ldevData.getEmulation();
    }
    
    /**
     * 返回元LDEV的LDEV的容量
     * @return 容量
     */
    public int getCapacity(){
        return this._ldevData.getSize();
    }
    
    /**
     * 返回VTOC RJDGDVtocArea
     * @return VTOC RJDGDVtocArea
     */
    public RJDGDVtocArea getVtoc(){
        // The VTOC is returned only while the guard status is GUARD_RO. Otherwise a new empty area
        // is returned, which canChgVtoc treats as not changeable.
        return (this.getGuard() == RJDGDGuardPatternCom.GUARD_RO
                ? this._vtoc
                : RJDGDVtocArea.newNull());
    }
    
    /**
     * 返回LDEV属性的变更
     * @return true -> 对象LDEV的属性可以更改/false -> 对象LDEV的属性不可更改
     */
    public boolean canChgAttribute() {
        return _guardPtn.canChgAttribute();
    }
    
    /**
     * 返回使VTOC变化
     * @return true -> 对象LDEV的VTOC可以更改/false -> 对象LDEV的VTOC不可更改
     */
    public boolean canChgVtoc(){
        // This uses a non-short-circuit &, so getVtoc runs even when the pattern forbids changes.
        return _guardPtn.canChgVtoc() & !getVtoc().equals(RJDGDVtocArea.newNull());
    }
    
    /**
     * 返回使否发生了changed
     * @return true->changed / false->没有changed
     */
    public boolean isModify(){
        // This uses a non-short-circuit |, so both sources are always queried.
        return _vtoc.isModify() | _guardPtn.isModifyLdev(_cu, _ldev);
    }
    
    /**
     * 返回対象LDEV是否是MF(VOL属性包含Invisible)
     * @return true->MF LDEV / false->NotMF LDEV
     */
    public boolean isMfVol(){
        return isMfVol(this._ldevData);
    }
    
    /**
     * 返回対象LDEV是否是MF(VOL属性包含Invisible)
     * @param ldev ldev
     * @return 返回対象LDEV是否是MF(VOL属性包含Invisible)
     */
    public static boolean isMfVol(RJDataLDEV ldev) {
        boolean result = false;
        if (ldev != null) {
            // Only a flag of exactly VOL_MF (1) or VOL_INT (2) counts; both bits set (3) returns
            // false. The fall-through from the two cases makes both of them true.
            switch (ldev.getVolumeFlg()) {
            case VOL_MF:
            case VOL_INT:
                result = true;
            default:
            }
        }
        return result;
    }
    
    private static class NullLdev extends RJDataLDEV {
        private static NullLdev singleton = new NullLdev();
        public NullLdev() {
            super();
        }
        public String getEmulation() {
            return RJDGDGuidanceManager.getString("STRING_DAT_NODATA");
        }
        private static NullLdev getInstance() {
            return singleton;
        }
        public int getSize() {
            // A size of -1 marks missing data for getCapacity callers.
            return -1;
        }
        public int getVolumeFlg() {
            // This reports VOL_MF so the placeholder itself passes isMfVol.
            return RJDGDLdev.VOL_MF;
        }
    }
}
