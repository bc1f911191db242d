/*
 * Integer codes for link kinds: topic, at-user, and one more kind.
 */
package com.lanrinex.competition.widget.emoji.richtext;

class Constant {
    /**
     * 常用链接类型
     */
    public static class LinkType {
        public static int TOPIC = 1;   //话题
        public static int ATUSER = 2;  //@某人
        public static int ATBROKE = 3;
    }
}
