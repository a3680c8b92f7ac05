/*
 * Carries the outcome of one admin action as a JPA entity: the action name, a success flag and
 * lists of messages and returned values, with the generated id kept out of JSON output.
 */
package com.taltaza.ksbase.searchermodel;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

/**
 * Das adminReponse-Objekt beinhaltet eine ID-Nummer, die Action, einen Erfolgsmelder und eine Auflistung
 * von eventuellen Fehlermeldungen und Responsewerten.
 */
@Entity
public class AdminResponse {

    private int id;
    private String action;
    private List<String> responseMessages;
    private List<Object> responseValues;
    /**
     * Starts as TRUE, so a response reports success until a caller sets it otherwise;
     * setSuccess(null) leaves it null.
     */
    private Boolean success = Boolean.TRUE;

    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    // Damit der Identifikator nicht über Json-Out-Response auf Client geht
    @JsonIgnore
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public List<String> getResponseMessages() {
        // Created on first access, so this getter never returns null and callers can append
        // messages straight away.
        if (responseMessages == null) {
            responseMessages = new ArrayList<>();
        }
        return responseMessages;
    }

    public void setResponseMessages(List<String> responseMessages) {
        this.responseMessages = responseMessages;
    }

    public List<Object> getResponseValues() {
        // Same lazy creation as for the messages; after setResponseValues(null) the next get
        // supplies a fresh empty list.
        if (responseValues == null) {
            responseValues = new ArrayList<>();
        }
        return responseValues;
    }

    public void setResponseValues(List<Object> responseValues) {
        this.responseValues = responseValues;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

}
