/*
 * Builds name lists for location pickers from LemonLocationDao: getCityNames returns the names of
 * type 2 entries, and getDistrictNames returns the names of the type 3 children of a named city.
 * Both catch any DAO exception, write it to the debug log and still return a non-null list.
 */
package com.netease.lemon.util;

import android.util.Log;

import com.netease.lemon.db.dao.LemonLocationDao;
import com.netease.lemon.meta.vo.LemonLocation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AddressUtil {

    /**
     * Entries are checked for type 2 again after listByType(2). Names equal to one of
     * specialCities are skipped in the loop and appended once at the end, so those three always
     * come last and never appear twice. If the DAO throws, the list holds only what was added
     * before the failure, without the three fixed names.
     */
    public static List<String> getCityNames() {
        ArrayList<String> cities = new ArrayList<String>();
        List<String> specialCities = Arrays.asList("香港", "澳门", "台湾");

        try {
            List<LemonLocation> locations = LemonLocationDao.getInstance().listByType(2);

            for (LemonLocation l : locations) {
                if (l.getType() == 2 && !specialCities.contains(l.getName())) {
                    cities.add(l.getName());
                }
            }

            cities.addAll(specialCities);
        } catch (Exception e) {
            Log.d("AddressUtil", "", e);
        }

        return cities;
    }

    public static List<String> getDistrictNames(String cityName) {
        ArrayList<String> districts = new ArrayList<String>();

        try {
            LemonLocation city = LemonLocationDao.getInstance().getByName(cityName);

            if (city != null) {
                List<LemonLocation> locations = LemonLocationDao.getInstance().listByParentId(city.getId());

                for (LemonLocation l : locations) {
                    if (l.getType() == 3) {
                        districts.add(l.getName());
                    }
                }
            }
        } catch (Exception e) {
            Log.d("AddressUtil", "", e);
        }

        // A city with no type 3 children, a name getByName does not find, or a DAO failure each
        // still yields one entry: getDistrictNames("X") then returns ["X"].
        if (districts.size() == 0) {
            districts.add(cityName);
        }

        return districts;
    }
}
