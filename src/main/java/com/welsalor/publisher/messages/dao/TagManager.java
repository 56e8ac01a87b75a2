/*
 * Spring repository bean "tagManager" tying the generic manager to the Tag entity class.
 */
package com.welsalor.publisher.messages.dao;

import com.welsalor.publisher.messages.model.Tag;
import com.welsalor.util.springhibernate.dao.GenericManager;

import org.springframework.stereotype.Repository;

@Repository("tagManager")
    public class TagManager extends GenericManager<Tag> {
    public TagManager() {super(Tag.class);}
}
