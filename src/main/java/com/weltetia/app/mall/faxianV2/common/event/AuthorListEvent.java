/*
 * Event carrying a code and an optional list of author entities; the list is kept by reference and
 * stays null with the code-only constructor.
 */
package com.weltetia.app.mall.faxianV2.common.event;

import com.weltetia.app.mall.faxianV2.model.entity.author.IAuthorEntity;
import com.weltetia.cleanmvp.common.BaseEvent;

import java.util.List;

public class AuthorListEvent extends BaseEvent {

    private List<IAuthorEntity> authors;

    public AuthorListEvent(String code) {
        super(code);
    }

    public AuthorListEvent(String code, List<IAuthorEntity> list) {
        super(code);
        this.authors = list;
    }

    public List<IAuthorEntity> getAuthors(){
        return authors;
    }

}
