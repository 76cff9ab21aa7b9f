/*
 * Copies the four region ids and the four region names from several order, invoice and address
 * types into the fields inherited from AddressGlobal. Each parse method copies field by field
 * after a null check, so a null argument leaves the current values unchanged. Every call
 * overwrites all eight fields, so when several sources are parsed, the last one wins.
 */
package com.weltetia.common.entity;

/**
 * Title: UserAddressGlobal
 */
public class UserAddressGlobal extends AddressGlobal {
	public void parseNewCurrendOrder(NewCurrentOrder order) {
		if(order != null) {
			setIdProvince(order.getIdProvince());
			setIdCity(order.getIdCity());
			setIdArea(order.getIdArea());
			setIdTown(order.getIdTown());

			setProvinceName(order.getProvinceName());
			setCityName(order.getCityName());
			// The order's country name fills the area slot, paired with the id from getIdArea.
			setAreaName(order.getCountryName());
			setTownName(order.getTownName());
		}
	}
	public void parseGiftInvoiceConsigneeMap(GiftInvoiceConsigneeMap invoice) {
		if(invoice != null) {
			setIdProvince(invoice.consigneeProvinceId);
			setIdCity(invoice.consigneeCityId);
			// County values from the invoice consignee go into the area slot.
			setIdArea(invoice.consigneeCountyId);
			setIdTown(invoice.consigneeTownId);

			setProvinceName(invoice.getConsigneeProvince());
			setCityName(invoice.getConsigneeCity());
			setAreaName(invoice.getConsigneeCounty());
			setTownName(invoice.getConsigneeTown());
		}

	}

	public void parseVatInvoiceType(VatInvoiceType invoice) {
		if(invoice != null) {
			setIdProvince(invoice.provinceId);
			setIdCity(invoice.cityId);
			// countryId holds the value that VatInvoiceType's JSON constructor reads from the
			// "countyId" key, so it lands in the area slot.
			setIdArea(invoice.countryId);
			setIdTown(invoice.townId);

			setProvinceName(invoice.consigneeProvince);
			setCityName(invoice.consigneeCity);
			setAreaName(invoice.consigneeCountry);
			setTownName(invoice.consigneeTown);
		}


	}
	public void parseNewEasyBuyAddress(NewEasyBuyAddress address) {
		if(address != null) {
			setIdProvince(address.getProvinceId());
			setIdCity(address.getCityId());
			setIdArea(address.getCountyId());
			setIdTown(address.getTownId());

			setProvinceName(address.getProvinceName());
			setCityName(address.getCityName());
			setAreaName(address.getCountyName());
			setTownName(address.getTownName());
		}


	}

}
