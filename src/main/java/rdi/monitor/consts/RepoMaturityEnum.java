/*
 * Maps repo contract codes to their term in days. getRepoMaturityValue does a linear search over
 * values() on an exact, case-sensitive key match and returns 0 when nothing matches. A null key
 * throws NullPointerException, because equals is called on the argument.
 */
package rdi.monitor.consts;

/**
 * RepoMaturityEnum bsCup分类列的key与value的枚举
 */
public enum RepoMaturityEnum {
        /**
         * Day counts repeat across constants: R001, R001_mini and GR001 all give 1. A value
         * therefore does not identify a single constant.
         */
        R001("R001",1),
        R002("R002",2),
        R003("R003",3),
        R004("R004",4),
        R001_mini("R001_mini",1),
        GR001("GR001",1),
        R007("R007",7),
        R007_mini("R007_mini",7),
        GR002("GR002",2),
        GR003("GR003",3),
        GR004("GR004",4),
        GR005("GR005",5),
        GR006("GR006",6),
        GR007("GR007",7),
        R014("R014",14),
        R014_mini("R014_mini",14),
        GR014("GR014",14),
        R021("R021",21),
        R021_mini("R021_mini",21),
        GR021("GR021",21),
        /**
         * The month codes use fixed day counts: R1M gives 28 and R3M gives 91.
         */
        R1M("R1M",28),
        R1M_mini("R1M_mini",28),
        GR028("GR028",28),
        R3M("R3M",91),
        R3M_mini("R3M_mini",91),
        GR091("GR091",91),
        GR182("GR182",182),
        GR365("GR365",365);

        RepoMaturityEnum(String key,int value){
            this.key = key;
            this.value = value;
        }

        /**
         * Example: "R007_mini" returns 7, while "r007" returns 0. No constant holds 0, so 0 can
         * only mean an unknown key.
         */
        public static int getRepoMaturityValue(String key){
                for(RepoMaturityEnum repoMaturity : values()){
                        if(key.equals(repoMaturity.getKey())){
                                return repoMaturity.getValue();
                        }
                }
                return 0;
        }
        /**
         * key and value are assigned only in the constructor.
         */
        private  String key;
        private int value;

        public String getKey() {
                return key;
        }

        public int getValue() {
                return value;
        }
}
