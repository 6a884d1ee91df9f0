package cn.evvibex.second.bean;

/**
 * One area of Index/get_area as NewDynamicActivity reads it: the same record as ShopCounty.
 */
public class CityNew extends ShopCounty {
}
