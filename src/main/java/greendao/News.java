/*
 * Holds one row of the NEWS table, a row id and a news item id, both nullable, read and written by
 * NewsDao.
 */
package greendao;

/**
 * Entity mapped to table NEWS.
 * 已读新闻记录
 */
public class News {

    private Long Id;
    private Integer NewsId;

    public News() {
    }

    public News(Long Id, Integer NewsId) {
        this.Id = Id;
        this.NewsId = NewsId;
    }

    public Long getId() {
        return Id;
    }

    public void setId(Long Id) {
        this.Id = Id;
    }

    public Integer getNewsId() {
        return NewsId;
    }

    public void setNewsId(Integer NewsId) {
        this.NewsId = NewsId;
    }

}
