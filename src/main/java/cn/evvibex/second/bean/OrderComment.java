package cn.evvibex.second.bean;

/**
 * A comment of the user's, as User/my_comment lists it; no field is read.
 */
public class OrderComment {
}
