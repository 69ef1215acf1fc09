package sz.xinagdao.xiangdao.model;

import java.util.List;

/**
 * Paged tour list: the page sits in json, its journeys in json.result.
 */
public class Tour extends BaseModel {
    /**
     * Same class as the outer reply. Only json.result carries the journeys.
     */
    public Tour json;
    private List<TourDTO> result;

    public List<TourDTO> getResult() {
        return result;
    }
}
