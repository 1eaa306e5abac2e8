// Stand-in for SearchResult of the Baidu map SDK (com.baidu.mapapi), written for this project from
// its callers: what every search answer carries.
package com.baidu.mapapi.search.core;

public class SearchResult {
    public enum ERRORNO {
        NO_ERROR, RESULT_NOT_FOUND
    }

    public ERRORNO error;

    protected SearchResult(ERRORNO error) {
        this.error = error;
    }
}
