package cn.evvibex.second.mine.entity;

import java.util.List;

/**
 * User/user_address reply: the user's shipping addresses.
 */
public class MineAddressEntity {

    private List<ListEntity> list;

    public List<ListEntity> getList() {
        return list;
    }

    /** One address: the profile's address row, plus the consignee's sex. */
    public static class ListEntity extends MineInfoEntity.ListEntity.Address {
        private String sex;

        public String getSex() {
            return sex;
        }
    }
}
