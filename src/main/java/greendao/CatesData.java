/*
 * Holds one row of CATES_DATA: an integer id, a name and a status, each nullable. CatesDataDao
 * fills and reads it through these getters, setters and the all-arguments constructor.
 */
package greendao;

/**
 * Entity mapped to table CATES_DATA.
 * 新闻栏目；字段名与接口返回的JSON一致（Gson直接解析）。Status 0 固定，1 选中，2 未选中
 */
public class CatesData {

    private Integer Id;
    private String Name;
    private Integer Status;

    public CatesData() {
    }

    public CatesData(Integer Id, String Name, Integer Status) {
        this.Id = Id;
        this.Name = Name;
        this.Status = Status;
    }

    public Integer getId() {
        return Id;
    }

    public void setId(Integer Id) {
        this.Id = Id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public Integer getStatus() {
        return Status;
    }

    public void setStatus(Integer Status) {
        this.Status = Status;
    }

}
