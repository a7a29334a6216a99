/*
 * Holds one member registration, with a getter and setter for every field except id, which has
 * only setId. The 21-argument constructor sets every field but id, in declaration order. The empty
 * constructor leaves all fields null for setters or Gson to fill. Every value, including age,
 * dates and status, is a String stored without any check.
 */
package com.jaltetix.phc_health.utils;

/**
 * One member registration as kept in the local registrationData table. Gson sends it to the
 * server by its field names, so they are the keys of the registration sync JSON.
 */
public class RegistrationItem {

	/**
	 * Not set by the constructor, so it is 0 until setId; Gson serializes it too, because it reads
	 * every non-transient field.
	 */
	int id;
	String family_id;
	String reg_no;
	String username;
	String email;
	String password;
	String reg_date;
	String guardian_name;
	String first_name;
	String last_name;
	String sex;
	String marital_sts;
	String nid;
	String bid;
	String blood_group;
	String date_of_birth;
	String age;
	String address;
	String registrar;
	String mobile;
	String site_id;
	String status;

	/**
	 * Gives Gson, or a caller filling fields one by one, an instance with every String null and id
	 * 0.
	 */
	public RegistrationItem() {
	}

	/**
	 * The arguments follow the field order and are all Strings, so two swapped arguments still
	 * compile and land under the wrong JSON keys.
	 */
	public RegistrationItem(String family_id, String reg_no, String username, String email, String password, String reg_date, String guardian_name, String first_name, String last_name, String sex, String marital_sts, String nid, String bid, String blood_group, String date_of_birth, String age, String address, String registrar, String mobile, String site_id, String status) {
		this.family_id = family_id;
		this.reg_no = reg_no;
		this.username = username;
		this.email = email;
		this.password = password;
		this.reg_date = reg_date;
		this.guardian_name = guardian_name;
		this.first_name = first_name;
		this.last_name = last_name;
		this.sex = sex;
		this.marital_sts = marital_sts;
		this.nid = nid;
		this.bid = bid;
		this.blood_group = blood_group;
		this.date_of_birth = date_of_birth;
		this.age = age;
		this.address = address;
		this.registrar = registrar;
		this.mobile = mobile;
		this.site_id = site_id;
		this.status = status;
	}

	/**
	 * The only way to give id a value.
	 */
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * Gson reads the fields, not these accessors, so renaming a getter or setter leaves the JSON
	 * keys unchanged, while renaming a field changes its key.
	 */
	public String getFamily_id() {
		return family_id;
	}

	public void setFamily_id(String family_id) {
		this.family_id = family_id;
	}

	public String getReg_no() {
		return reg_no;
	}

	public void setReg_no(String reg_no) {
		this.reg_no = reg_no;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getReg_date() {
		return reg_date;
	}

	public void setReg_date(String reg_date) {
		this.reg_date = reg_date;
	}

	public String getGuardian_name() {
		return guardian_name;
	}

	public void setGuardian_name(String guardian_name) {
		this.guardian_name = guardian_name;
	}

	public String getFirst_name() {
		return first_name;
	}

	public void setFirst_name(String first_name) {
		this.first_name = first_name;
	}

	public String getLast_name() {
		return last_name;
	}

	public void setLast_name(String last_name) {
		this.last_name = last_name;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getMarital_sts() {
		return marital_sts;
	}

	public void setMarital_sts(String marital_sts) {
		this.marital_sts = marital_sts;
	}

	public String getNid() {
		return nid;
	}

	public void setNid(String nid) {
		this.nid = nid;
	}

	public String getBid() {
		return bid;
	}

	public void setBid(String bid) {
		this.bid = bid;
	}

	public String getBlood_group() {
		return blood_group;
	}

	public void setBlood_group(String blood_group) {
		this.blood_group = blood_group;
	}

	public String getDate_of_birth() {
		return date_of_birth;
	}

	public void setDate_of_birth(String date_of_birth) {
		this.date_of_birth = date_of_birth;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getRegistrar() {
		return registrar;
	}

	public void setRegistrar(String registrar) {
		this.registrar = registrar;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getSite_id() {
		return site_id;
	}

	public void setSite_id(String site_id) {
		this.site_id = site_id;
	}

	public String getStatus() {
		return status;
	}

	/**
	 * Any string is accepted; this class defines no set of allowed status values.
	 */
	public void setStatus(String status) {
		this.status = status;
	}
}
