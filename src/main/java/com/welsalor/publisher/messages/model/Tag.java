package com.welsalor.publisher.messages.model;

import com.welsalor.util.springhibernate.model.AbstractModel;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "tag")
public class Tag extends AbstractModel {

    public Tag(String tagName) {
        setTagName(tagName);
    }

    /**
     * JPA needs a no-argument constructor to instantiate entities when loading rows.
     */
    public Tag() {
    }

    @Column(name = "tag_text")
    private String tagName;

    @Id
    @Column(name = "id")
    @GeneratedValue(strategy = GenerationType.AUTO)
    private int id;

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    /**
     * Boxes the int key into an Integer, which reads 0 until the provider generates the key.
     */
    public Object getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
