package app.data.call;

import io.reactivex.Single;

/**
 * The Phone table's operations that callers reach without the implementation class.
 */
public interface PhoneDao {
    void deletePhone(PhoneEntity phone);

    Single<PhoneEntity> observeByNumber(String number);

    PhoneEntity findByNumber(String number);

    void updatePhone(PhoneEntity phone);
}
