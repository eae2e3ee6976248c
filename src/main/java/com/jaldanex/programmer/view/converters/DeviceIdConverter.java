/*
 * Labels positive device ids by number and zero or below as "All".
 */
package com.jaldanex.programmer.view.converters;

public class DeviceIdConverter implements ValueConverter<Integer> {

    @Override
    public String getLabelValue(Integer value) {
        return (value > 0) ? String.valueOf(value) : "All";
    }

}
