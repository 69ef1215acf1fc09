/*
 * Holds one name/value/code entry with type, category, selection, position and level fields, plus
 * a public json list of nested Dict entries. The constructors each fill a different subset and
 * leave the other fields at their Java defaults (0, false, null). isDou, isXian and select_ are
 * flags that can be changed after construction through their setters.
 */
package sz.xinagdao.xiangdao.model;

import com.litesuits.orm.db.annotation.PrimaryKey;

import java.util.List;

public class Dict extends BaseModel {


    /**
     * Annotated as LiteOrm's auto-increment primary key, so its value is assigned on insert and no
     * constructor sets it.
     */
    @PrimaryKey(PrimaryKey.AssignType.AUTO_INCREMENT)
    private int i;

    private boolean isDou=false;
    private boolean isXian=false;
    public boolean isXian() {
        return isXian;
    }

    public void setXian(boolean xian) {
        isXian = xian;
    }



    public void setType(int type) {
        this.type = type;
    }

    public void setDou(boolean dou) {
        isDou = dou;
    }

    public boolean isDou() {
        return isDou;
    }

    /**
     * Leaves every field at its default, with select_ at 0 and both boolean flags false.
     */
    public Dict(){

    }

    public Dict(String name, boolean isDou){
        this.name=name;
        this.isDou=isDou;
    }

    /**
     * Takes value first and name second, while Dict(String code, String name) takes code first;
     * swapping the arguments silently stores them in the wrong fields.
     */
    public Dict(String value, String name, int type){
        this.name=name;
        this.value=value;
        this.type=type;
    }
    public Dict(String name){
        this.name=name;
    }
    public Dict(String code,String name){
        this.code=code;
        this.name=name;
    }
    /**
     * The int first parameter keeps this overload apart from the two-String constructor.
     */
    public Dict(int type,String name) {
        this.type = type;
        this.name = name;
    }
    private int categoryId;
    private String categoryName;
    private String code;
    private int type;
    private String name;
    private String value;
    /**
     * Starts at 0 and is read and written only through getSelect and setSelect.
     */
    private int select_ = 0;
    private int pos;

    private String extend;//等级
    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getType() {
        return type;
    }

    public int getSelect() {
        return select_;
    }

    public void setSelect(int i) {
        this.select_ = i;
    }

    public String getCode() {
        return code;
    }



    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {this.value=value;}
    public String getValue() {
        return value;
    }
    public List<Dict> json;

    /**
     * Returns extend; there is no field named level.
     */
    public String getLevel() {
        return extend;
    }}
