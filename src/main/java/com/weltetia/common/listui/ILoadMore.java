package com.weltetia.common.listui;

/**
 * A list that loads its next page when asked (at the end of the list, or from its footer).
 */
public interface ILoadMore {
    void loadMore();
}
