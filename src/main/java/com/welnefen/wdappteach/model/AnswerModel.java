/*
 * Mutable holder for a response made of top-level fields (action, application, path, uri,
 * timestamp, duration, organization, applicationName) and a list of EntitiesEntity records. It has
 * only setters, getters and toString and contains no logic. The field names double as the keys a
 * name-based mapper would match, so renaming a field changes which value it receives. Unset
 * strings and the list stay null, and unset numbers stay 0.
 */
package com.welnefen.wdappteach.model;

import java.util.List;

public class AnswerModel {

    private String action;
    private String application;
    private String path;
    private String uri;
    /**
     * A long holds values beyond the int range, unlike duration, which is an int.
     */
    private long timestamp;
    private int duration;
    private String organization;
    private String applicationName;
    /**
     * Null until set; toString prints it through List.toString, which calls each element's
     * toString in turn.
     */
    private List<EntitiesEntity> entities;

    public void setAction(String action) {
        this.action = action;
    }

    public void setApplication(String application) {
        this.application = application;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }

    public void setEntities(List<EntitiesEntity> entities) {
        this.entities = entities;
    }

    public String getAction() {
        return action;
    }

    public String getApplication() {
        return application;
    }

    public String getPath() {
        return path;
    }

    public String getUri() {
        return uri;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getDuration() {
        return duration;
    }

    public String getOrganization() {
        return organization;
    }

    public String getApplicationName() {
        return applicationName;
    }

    public List<EntitiesEntity> getEntities() {
        return entities;
    }

    /**
     * Builds a debug string in which strings appear in single quotes and numbers appear bare; a
     * null string prints as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "AnswerModel{" +
                "action='" + action + '\'' +
                ", application='" + application + '\'' +
                ", path='" + path + '\'' +
                ", uri='" + uri + '\'' +
                ", timestamp=" + timestamp +
                ", duration=" + duration +
                ", organization='" + organization + '\'' +
                ", applicationName='" + applicationName + '\'' +
                ", entities=" + entities +
                '}';
    }

    /**
     * Because it is a static nested class, it can be created without an enclosing AnswerModel,
     * which a mapper needs when it builds the list elements.
     */
    public static class EntitiesEntity {

        private String uuid;
        private String type;
        /**
         * created and modified are plain longs; nothing here checks their unit or order.
         */
        private long created;
        private long modified;
        private String username;
        private boolean activated;
        private String nickname;

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setCreated(long created) {
            this.created = created;
        }

        public void setModified(long modified) {
            this.modified = modified;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setActivated(boolean activated) {
            this.activated = activated;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getUuid() {
            return uuid;
        }

        public String getType() {
            return type;
        }

        public long getCreated() {
            return created;
        }

        public long getModified() {
            return modified;
        }

        public String getUsername() {
            return username;
        }

        /**
         * The boolean getter is named getActivated rather than isActivated; tools that look only
         * for an is-prefixed getter will not pair it with the field.
         */
        public boolean getActivated() {
            return activated;
        }

        public String getNickname() {
            return nickname;
        }

        /**
         * Prints every field of one entity and is used when AnswerModel.toString prints the
         * entities list.
         */
        @Override
        public String toString() {
            return "EntitiesEntity{" +
                    "uuid='" + uuid + '\'' +
                    ", type='" + type + '\'' +
                    ", created=" + created +
                    ", modified=" + modified +
                    ", username='" + username + '\'' +
                    ", activated=" + activated +
                    ", nickname='" + nickname + '\'' +
                    '}';
        }
    }
}
