/*
 * Models a nested home list record as plain mutable beans: a paged news block, three further
 * lists, and the item types they contain. Each getter returns the stored field and each setter
 * replaces it, with no validation or conversion, so objects are filled field by field after
 * construction. Counts, times and ids are mostly kept as strings, while several player fields are
 * ints. Every list field and the news_list block start out null until set, so readers must check
 * for null before using them. The one explicit constructor, on the news item bean, presets two
 * counts.
 */
package com.lanrinex.competition.entity.home;

import com.lanrinex.competition.entity.BaseEntity;

import java.util.List;

/**
 * Top-level container for four sections, none of which depends on another being set.
 */
public class HomeListEntity extends BaseEntity {

    /**
     * A single paged block rather than a list, and its items sit one level deeper, so
     * getNews_list().getList() needs two null checks.
     */
    private NewsListBean news_list;
    /**
     * Element order is whatever order the setter's list had; nothing here sorts by the LunboBean
     * order field.
     */
    private List<LunboBean> lunbo;
    private List<TopMatchBean> top_match;
    private List<TopPostBean> top_post;

    public NewsListBean getNews_list() {
        return news_list;
    }

    public void setNews_list(NewsListBean news_list) {
        this.news_list = news_list;
    }

    /**
     * Getters here return the stored list itself, not a copy, so a caller that adds or removes
     * elements changes this entity's contents too.
     */
    public List<LunboBean> getLunbo() {
        return lunbo;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * through the getter.
     */
    public void setLunbo(List<LunboBean> lunbo) {
        this.lunbo = lunbo;
    }

    public List<TopMatchBean> getTop_match() {
        return top_match;
    }

    public void setTop_match(List<TopMatchBean> top_match) {
        this.top_match = top_match;
    }

    public List<TopPostBean> getTop_post() {
        return top_post;
    }

    public void setTop_post(List<TopPostBean> top_post) {
        this.top_post = top_post;
    }

    /**
     * Page wrapper: pagesize and pagenum sit beside the items of one page. Both are ints, so an
     * unset value reads as 0 rather than null, and that cannot be told apart from a real 0.
     */
    public static class NewsListBean {

        private int pagesize;
        private int pagenum;
        private List<ListBean> list;

        public int getPagesize() {
            return pagesize;
        }

        public void setPagesize(int pagesize) {
            this.pagesize = pagesize;
        }

        public int getPagenum() {
            return pagenum;
        }

        public void setPagenum(int pagenum) {
            this.pagenum = pagenum;
        }

        /**
         * Can be null as well as empty, so loops over it should guard for both.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One news item. Nearly every field is a String, including counts such as reads and
         * shares, so any arithmetic must parse them first, and that parse fails on null or
         * non-numeric text.
         */
        public static class ListBean {

            private String id;
            private String title;
            private String author;
            private String reads;
            private String assists;
            private String discuss;
            private String shares;
            private String asort;
            private String publish_time;
            private String topurl;
            private String time_format;
            private String video_time;
            private String type;
            /**
             * Holds several strings per item and stays null unless set, unlike the reads and
             * discuss counts.
             */
            private List<String> purl;
            private List<String> recent_browse;

            /**
             * Presets reads and discuss to "0" so that those two counters read as zero rather than
             * null when never set. Assists and shares get no default and stay null. A setter
             * called later overwrites the preset, even when it is called with null.
             */
            public ListBean() {
                this.reads = "0";
                this.discuss = "0";
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getAuthor() {
                return author;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public List<String> getPurl() {
                return purl;
            }

            public void setPurl(List<String> purl) {
                this.purl = purl;
            }

            /**
             * Returns "0" for a fresh item because of the constructor, until setReads replaces it.
             */
            public String getReads() {
                return reads;
            }

            public void setReads(String reads) {
                this.reads = reads;
            }

            /**
             * Unlike getReads, returns null until set, because the constructor gives assists no
             * value.
             */
            public String getAssists() {
                return assists;
            }

            public void setAssists(String assists) {
                this.assists = assists;
            }

            /**
             * Starts at "0" like reads, from the constructor.
             */
            public String getDiscuss() {
                return discuss;
            }

            public void setDiscuss(String discuss) {
                this.discuss = discuss;
            }

            public String getShares() {
                return shares;
            }

            public void setShares(String shares) {
                this.shares = shares;
            }

            public String getAsort() {
                return asort;
            }

            public void setAsort(String asort) {
                this.asort = asort;
            }

            /**
             * Both times are plain strings. Nothing here derives time_format from publish_time, so
             * the two can disagree if only one of them is set.
             */
            public String getPublish_time() {
                return publish_time;
            }

            public void setPublish_time(String publish_time) {
                this.publish_time = publish_time;
            }

            public String getTopurl() {
                return topurl;
            }

            public void setTopurl(String topurl) {
                this.topurl = topurl;
            }

            public String getTime_format() {
                return time_format;
            }

            public void setTime_format(String time_format) {
                this.time_format = time_format;
            }

            /**
             * Another raw string list that stays null until set.
             */
            public List<String> getRecent_browse() {
                return recent_browse;
            }

            public void setRecent_browse(List<String> recent_browse) {
                this.recent_browse = recent_browse;
            }

            public String getVideo_time() {
                return video_time;
            }

            public void setVideo_time(String video_time) {
                this.video_time = video_time;
            }

            /**
             * Free-form String; no check limits it to particular values.
             */
            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }

    /**
     * Flat record of six strings with no defaults. order is also a String, so sorting by it as
     * text puts "10" before "9" unless it is parsed first.
     */
    public static class LunboBean {

        private String id;
        private String game_id;
        private String order;
        private String img_url;
        private String type;
        private String content_id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getGame_id() {
            return game_id;
        }

        public void setGame_id(String game_id) {
            this.game_id = game_id;
        }

        public String getOrder() {
            return order;
        }

        public void setOrder(String order) {
            this.order = order;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getContent_id() {
            return content_id;
        }

        public void setContent_id(String content_id) {
            this.content_id = content_id;
        }
    }

    /**
     * One match entry, made up mostly of string fields plus two TeamPlayersBean lists. Side a and
     * side b fields come in matching pairs (name, logo, score, id, players). Nothing ties each
     * pair together, so setting one side leaves the other side untouched.
     */
    public static class TopMatchBean {

        private String id;
        private String gid;
        private String begin_time;
        private String team_a;
        private String team_a_log;
        private String team_b;
        private String team_b_log;
        /**
         * Each side's score is its own string, and no combined score is built here. Comparing them
         * as text ranks "10" below "9", so parse them before comparing.
         */
        private String score_a;
        private String score_b;
        private String bo;
        private String match_name;
        private String pattern;
        private String map_name;
        private String fight_name;
        /**
         * Kept as a String, not a boolean, so a test must compare against the exact text that was
         * stored.
         */
        private String is_live;
        private String hot_game;
        private String event_name;
        /**
         * The _en fields are separate values beside the plain ones; no getter falls back from one
         * to the other when one is null.
         */
        private String event_name_en;
        private String match_name_en;
        private String match_stage;
        private String match_stage_en;
        private String team_a_id;
        private String team_b_id;
        private String event_id;
        /**
         * The getter and setter repeat this exact spelling, so a rename must change all three
         * together.
         */
        private String last_upate_dt;
        /**
         * Both player lists are null until set and may differ in length.
         */
        private List<TeamPlayersBean> team_a_players;
        private List<TeamPlayersBean> team_b_players;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getGid() {
            return gid;
        }

        public void setGid(String gid) {
            this.gid = gid;
        }

        public String getBegin_time() {
            return begin_time;
        }

        public void setBegin_time(String begin_time) {
            this.begin_time = begin_time;
        }

        public String getTeam_a() {
            return team_a;
        }

        public void setTeam_a(String team_a) {
            this.team_a = team_a;
        }

        public String getTeam_a_log() {
            return team_a_log;
        }

        public void setTeam_a_log(String team_a_log) {
            this.team_a_log = team_a_log;
        }

        public String getTeam_b() {
            return team_b;
        }

        public void setTeam_b(String team_b) {
            this.team_b = team_b;
        }

        public String getTeam_b_log() {
            return team_b_log;
        }

        public void setTeam_b_log(String team_b_log) {
            this.team_b_log = team_b_log;
        }

        public String getScore_a() {
            return score_a;
        }

        public void setScore_a(String score_a) {
            this.score_a = score_a;
        }

        public String getScore_b() {
            return score_b;
        }

        public void setScore_b(String score_b) {
            this.score_b = score_b;
        }

        public String getBo() {
            return bo;
        }

        public void setBo(String bo) {
            this.bo = bo;
        }

        public String getMatch_name() {
            return match_name;
        }

        public void setMatch_name(String match_name) {
            this.match_name = match_name;
        }

        public String getPattern() {
            return pattern;
        }

        public void setPattern(String pattern) {
            this.pattern = pattern;
        }

        public String getMap_name() {
            return map_name;
        }

        public void setMap_name(String map_name) {
            this.map_name = map_name;
        }

        public String getFight_name() {
            return fight_name;
        }

        public void setFight_name(String fight_name) {
            this.fight_name = fight_name;
        }

        public String getIs_live() {
            return is_live;
        }

        public void setIs_live(String is_live) {
            this.is_live = is_live;
        }

        public String getHot_game() {
            return hot_game;
        }

        public void setHot_game(String hot_game) {
            this.hot_game = hot_game;
        }

        public String getEvent_name() {
            return event_name;
        }

        public void setEvent_name(String event_name) {
            this.event_name = event_name;
        }

        public String getEvent_name_en() {
            return event_name_en;
        }

        public void setEvent_name_en(String event_name_en) {
            this.event_name_en = event_name_en;
        }

        public String getMatch_name_en() {
            return match_name_en;
        }

        public void setMatch_name_en(String match_name_en) {
            this.match_name_en = match_name_en;
        }

        public String getMatch_stage() {
            return match_stage;
        }

        public void setMatch_stage(String match_stage) {
            this.match_stage = match_stage;
        }

        public String getMatch_stage_en() {
            return match_stage_en;
        }

        public void setMatch_stage_en(String match_stage_en) {
            this.match_stage_en = match_stage_en;
        }

        public String getTeam_a_id() {
            return team_a_id;
        }

        public void setTeam_a_id(String team_a_id) {
            this.team_a_id = team_a_id;
        }

        public String getTeam_b_id() {
            return team_b_id;
        }

        public void setTeam_b_id(String team_b_id) {
            this.team_b_id = team_b_id;
        }

        public String getEvent_id() {
            return event_id;
        }

        public void setEvent_id(String event_id) {
            this.event_id = event_id;
        }

        public String getLast_upate_dt() {
            return last_upate_dt;
        }

        public void setLast_upate_dt(String last_upate_dt) {
            this.last_upate_dt = last_upate_dt;
        }

        public List<TeamPlayersBean> getTeam_a_players() {
            return team_a_players;
        }

        public void setTeam_a_players(List<TeamPlayersBean> team_a_players) {
            this.team_a_players = team_a_players;
        }

        public List<TeamPlayersBean> getTeam_b_players() {
            return team_b_players;
        }

        public void setTeam_b_players(List<TeamPlayersBean> team_b_players) {
            this.team_b_players = team_b_players;
        }

        /**
         * Per-player record that mixes ints and Objects. Int fields default to 0 when never set,
         * so a player_id of 0 may mean the value was unset.
         */
        public static class TeamPlayersBean {

            private int player_id;
            private int team_id;
            /**
             * Declared as Object, so the stored value comes back untyped, and callers need an
             * instanceof check before casting.
             */
            private Object id;
            private String name;
            private int match;
            private int country;
            private String photo;
            /**
             * Untyped like id and needs the same check before use.
             */
            private Object position;
            private int sn;
            /**
             * Held as an int, not a String, so it defaults to 0 just as country does.
             */
            private int country_name;

            public int getPlayer_id() {
                return player_id;
            }

            public void setPlayer_id(int player_id) {
                this.player_id = player_id;
            }

            public int getTeam_id() {
                return team_id;
            }

            public void setTeam_id(int team_id) {
                this.team_id = team_id;
            }

            public Object getId() {
                return id;
            }

            public void setId(Object id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getMatch() {
                return match;
            }

            public void setMatch(int match) {
                this.match = match;
            }

            public int getCountry() {
                return country;
            }

            public void setCountry(int country) {
                this.country = country;
            }

            public String getPhoto() {
                return photo;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
            }

            public Object getPosition() {
                return position;
            }

            public void setPosition(Object position) {
                this.position = position;
            }

            public int getSn() {
                return sn;
            }

            public void setSn(int sn) {
                this.sn = sn;
            }

            public int getCountry_name() {
                return country_name;
            }

            public void setCountry_name(int country_name) {
                this.country_name = country_name;
            }
        }
    }

    /**
     * Post record whose counts are strings, as in the news items, but with no constructor
     * defaults, so reads and discuss start as null here rather than "0".
     */
    public static class TopPostBean {

        private String id;
        private String no;
        private String post_id;
        private String content;
        private String author;
        /**
         * Object-typed like the player id, so its getter's result needs a type check before use.
         */
        private Object author_img;
        private String reads;
        private String discuss;
        private String assists;
        private String shares;
        /**
         * List of strings that stays null until set.
         */
        private List<String> posts_img;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getReads() {
            return reads;
        }

        public void setReads(String reads) {
            this.reads = reads;
        }

        public String getShares() {
            return shares;
        }

        public void setShares(String shares) {
            this.shares = shares;
        }

        public String getDiscuss() {
            return discuss;
        }

        public void setDiscuss(String discuss) {
            this.discuss = discuss;
        }

        public String getAssists() {
            return assists;
        }

        public void setAssists(String assists) {
            this.assists = assists;
        }

        public Object getAuthor_img() {
            return author_img;
        }

        public void setAuthor_img(Object author_img) {
            this.author_img = author_img;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getNo() {
            return no;
        }

        public void setNo(String no) {
            this.no = no;
        }

        public String getPost_id() {
            return post_id;
        }

        public void setPost_id(String post_id) {
            this.post_id = post_id;
        }

        public List<String> getPosts_img() {
            return posts_img;
        }

        public void setPosts_img(List<String> posts_img) {
            this.posts_img = posts_img;
        }
    }
}
